package unnamed;

/** Writes the analytics' state flags as the hex text the state report carries. */
final class ValueEncoder {
    private ValueEncoder() {
    }

    static String encode(int flags) {
        return Integer.toHexString(flags);
    }
}
