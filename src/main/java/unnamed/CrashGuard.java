package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Guards the start: skips foreign processes, installs the crash handler, and reports the exceptions it catches. */
public final class CrashGuard {
    private static HeraCrashHandler handler;

    private CrashGuard() {
    }

    public static boolean shouldSkip(String processName) {
        Context context = ContextInitializer.getContext();
        return TextUtils.isEmpty(processName) || context == null || !processName.startsWith(context.getPackageName());
    }

    public static synchronized void install(HeraCrashHandler crashHandler) {
        handler = crashHandler;
        crashHandler.install();
    }

    /** Records a caught exception as a crash report, without stopping the app. */
    public static void report(Throwable e) {
        HeraCrashHandler h;
        synchronized (CrashGuard.class) {
            h = handler;
        }
        if (h != null) {
            h.record(Thread.currentThread(), e);
        }
    }
}
