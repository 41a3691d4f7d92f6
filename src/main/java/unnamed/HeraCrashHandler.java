package unnamed;

import android.content.Context;

import com.belsarex.app.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's handler of uncaught exceptions. For each crash: the listeners may take it; a collector may take it
 * as handled (the app goes on); else a report is made, written to the app's crash folder and shown to the
 * collectors, and the crash goes on to the handler that was there before. The subclass names the crash server.
 */
public abstract class HeraCrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String CRASH_DIR = "crash";
    private final List<CrashListener> listeners = new CopyOnWriteArrayList<>();
    private final List<CrashCollector> collectors = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previous;

    public abstract String onCreateCrashUrlHost();

    public abstract String getServerUrl();

    public void registerHeraCrashListener(CrashListener listener) {
        listeners.add(listener);
    }

    public void addCustomCollector(CrashCollector collector) {
        collectors.add(collector);
    }

    void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        for (CrashListener listener : listeners) {
            if (listener.beforeCrashProcess(thread, e)) {
                return;
            }
        }
        for (CrashCollector collector : collectors) {
            if (collector.onPreHandle(thread, e) == Result.HANDLED) {
                return;
            }
        }
        record(thread, e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }

    /** Makes, writes and hands out the report of a crash; the app goes on. */
    CrashReport record(Thread thread, Throwable e) {
        for (CrashListener listener : listeners) {
            listener.onCollectLogcat();
        }
        CrashReport report = new CrashReport(thread, e);
        write(report);
        for (CrashCollector collector : collectors) {
            collector.onHandle(report, thread, e);
        }
        return report;
    }

    private static void write(CrashReport report) {
        Context context = ContextInitializer.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), CRASH_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, report.time + ".txt"));
            try {
                out.write(report.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception ignored) {
        }
    }
}
