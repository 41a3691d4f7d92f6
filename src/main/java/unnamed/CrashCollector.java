package unnamed;

import com.belsarex.app.Result;

/** The app's own step in the crash handling: it may take a crash as handled, and it sees each report made. */
public interface CrashCollector {
    Result onPreHandle(Thread thread, Throwable e);

    void onHandle(CrashReport report, Thread thread, Throwable e);
}
