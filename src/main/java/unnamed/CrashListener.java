package unnamed;

/** Hears of each crash before the crash handler works on it. */
public interface CrashListener {
    /** True if the listener dealt with the crash itself; the handler then does nothing more with it. */
    boolean beforeCrashProcess(Thread thread, Throwable e);

    /** Called when the handler collects the log for the report. */
    void onCollectLogcat();
}
