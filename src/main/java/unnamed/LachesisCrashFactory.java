package unnamed;

/** Records the exceptions Lachesis meets while tracking as crash reports. */
public final class LachesisCrashFactory {
    public static final class Builder {
        void onCrash(Throwable e) {
            CrashGuard.report(e);
        }
    }
}
