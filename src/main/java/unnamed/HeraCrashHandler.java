/*
 * Once install makes it the default handler, a crash first goes to the listeners and collectors,
 * any of which can claim it and stop all further handling. Otherwise record gathers logs, builds
 * the report, saves it as a text file in the app's files directory and passes it to each
 * collector, and send posts it to the address built from the two abstract methods. The app is then
 * restarted when a context is at hand; otherwise the crash goes on to the handler set before.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.belsarex.app.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's uncaught-exception handler: writes, hands out and sends a crash report, then restarts the app. */
public abstract class HeraCrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String CRASH_DIR = "crash";
    /**
     * Copy-on-write lists let listeners and collectors be added while a crash on another thread is
     * iterating them.
     */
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
        // Skipping when already installed keeps previous from pointing at this handler, which
        // would make the fallback call itself.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        for (CrashListener listener : listeners) {
            // A true return claims the crash: nothing is written, sent, restarted or passed on.
            if (listener.beforeCrashProcess(thread, e)) {
                return;
            }
        }
        for (CrashCollector collector : collectors) {
            if (collector.onPreHandle(thread, e) == Result.HANDLED) {
                return;
            }
        }
        send(record(thread, e));
        Context context = ContextInitializer.getContext();
        if (context != null) {
            AppUtils.restartApp(context);
        } else if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }

    /** Where the reports go: the server's address, or a path on the crash host. */
    private String reportUrl() {
        String url = getServerUrl();
        // An address holding "://" is used as is; otherwise it is a path after the host, e.g. host
        // "H" and path "/p" give "H/p", a null path gives the host alone, and an empty host gives
        // null, so send skips.
        if (url == null || !url.contains("://")) {
            String host = onCreateCrashUrlHost();
            url = TextUtils.isEmpty(host) ? null : host + (url == null ? "" : url);
        }
        return url;
    }

    /** Posts the report's text to the crash server on a thread of its own (the crash may be on the main thread), waiting at most 5 s. */
    private void send(final CrashReport report) {
        final String url = reportUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(report.toString().getBytes("UTF-8"));
                    out.close();
                    // Reading the status waits for the response, so the request completes before
                    // the connection is closed.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception ignored) {
                }
            }
        });
        sender.start();
        try {
            // Waits at most 5 s even though the connect and read timeouts can add up to more; a
            // sender still busy is left running.
            sender.join(5000);
        } catch (InterruptedException ignored) {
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
            // One file per report, named by its time field plus ".txt"; any write error is
            // dropped.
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
