/*
 * Uncaught-exception handler that first passes the throwable to the zzadb reporter and then
 * forwards it to the handler given at construction. If the reporter throws, a decoded message is
 * logged and the chain still continues.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadb;
import com.google.android.gms.internal.ads.zzane;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final zzadb reporter;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(zzadb reporter, Thread.UncaughtExceptionHandler defaultHandler) {
        this.reporter = reporter;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        try {
            reporter.a(e);
        } catch (Throwable t) {
            zzane.c(StringDecoder.decode(""));
        } finally {
            // The finally block runs even when reporting throws, so the previous handler still
            // gets the original exception; a null handler means nothing is chained.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, e);
            }
        }
    }
}
