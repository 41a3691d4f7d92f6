package unnamed;

/** One parsed line of the filter list: its address pattern, match flags and address-kind flags. */
public final class FilterRule {
    /** Anchored at the start. */
    public static final int START = 1;
    /** A host rule: matched from the host on. */
    public static final int HOST = 2;
    /** Anchored at the end. */
    public static final int END = 4;
    /** Only on other sites than the page's. */
    public static final int THIRD_PARTY = 16;
    /** Only on the page's own site. */
    public static final int FIRST_PARTY = 32;
    /** Letter case counts. */
    public static final int MATCH_CASE = 64;

    public String name;
    public int flags;
    public int extraFlags;

    private boolean flag(int bit) {
        return (flags & bit) == bit;
    }

    public boolean isStartAnchored() {
        return flag(START);
    }

    public boolean isHostRule() {
        return flag(HOST);
    }

    public boolean isEndAnchored() {
        return flag(END);
    }

    public boolean isThirdParty() {
        return flag(THIRD_PARTY);
    }

    public boolean isFirstParty() {
        return flag(FIRST_PARTY);
    }

    public boolean isMatchCase() {
        return flag(MATCH_CASE);
    }

    /** Only file addresses (bit 2: none). */
    public boolean isFileOnly() {
        return (extraFlags & 1) == 1;
    }

    /** Only folder addresses (bit 8: none). */
    public boolean isFolderOnly() {
        return (extraFlags & 4) == 4;
    }

    /** Only hidden addresses (bit 32: none). */
    public boolean isHiddenOnly() {
        return (extraFlags & 16) == 16;
    }
}
