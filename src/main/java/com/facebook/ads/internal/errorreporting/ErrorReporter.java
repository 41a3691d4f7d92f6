/*
 * Sends caught exceptions through a sampled, asynchronous report path. report and reportOnce use
 * shouldSample to decide whether to forward an error. sendReport then queues work on a
 * single-thread executor, which adds the trigger and code to the extras and passes everything to
 * ReportStore.logException. Failures inside this path go to logError, which logs them and rethrows
 * only when debugMode is set. reportOnce records codes in a shared static set, so each code is
 * considered at most once while the class is loaded.
 */
package com.facebook.ads.internal.errorreporting;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.StringDecoder;

public class ErrorReporter {

    /**
     * isEnabled only controls the extra logcat line in sendReport. The map from getExtras has put
     * called on it, so it must accept new entries.
     */
    public interface ReportDelegate {
        boolean isEnabled();

        Map<String, String> getExtras();
    }

    public static ReportDelegate delegate;
    /**
     * With one worker thread, queued reports are written one at a time, in the order they were
     * submitted, away from the caller's thread.
     */
    static Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Access is guarded by locking on the set itself. A code is added before the sampling draw, so
     * a code that loses the draw is never tried again by reportOnce.
     */
    private static final Set<Integer> reportedCodes = new HashSet<>();
    public static boolean debugMode = false;

    /**
     * Duplicates are detected by code alone and the trigger is ignored: after reportOnce(ctx, "a",
     * 5, e), a call to reportOnce(ctx, "b", 5, e) is skipped.
     */
    public static void reportOnce(Context context, String trigger, int code, Exception e) {
        try {
            boolean samplingCandidate = false;
            // The check and the add share one lock, so two threads racing with the same code
            // produce only one candidate.
            synchronized (reportedCodes) {
                if (!reportedCodes.contains(code)) {
                    reportedCodes.add(code);
                    samplingCandidate = true;
                }
            }
            if (samplingCandidate && shouldSample(context, trigger, code, Math.random())) {
                sendReport(context, trigger, code, e);
            }
        } catch (Throwable t) {
            logError(t);
        }
    }

    /**
     * In debug mode the wrapped throwable escapes. For example, the exception thrown in report's
     * debug branch is caught there, passed here and rethrown wrapped.
     */
    public static void logError(Throwable t) {
        Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""), t);
        if (debugMode) {
            throw new RuntimeException(t);
        }
    }

    /**
     * A uniform rand passes with probability p. If the key is not listed and u gives 10, then p =
     * 0.1 and rand must be at least 0.9. If the key is listed and t gives 50, then p = 10*50/10000
     * = 0.05.
     */
    static boolean shouldSample(Context context, String trigger, int code, double rand) {
        double p;
        if (com.facebook.ads.internal.r.a.s(context).contains(trigger + StringDecoder.decryptString("") + code)) {
            p = com.facebook.ads.internal.r.a.u(context) * com.facebook.ads.internal.r.a.t(context) / 10000.0;
        } else {
            p = com.facebook.ads.internal.r.a.u(context) / 100.0;
        }
        return rand >= 1 - p;
    }

    public static void report(final Context context, final String trigger, final int code, final Exception e) {
        try {
            if (context == null) {
                logError(new RuntimeException(StringDecoder.decryptString("")));
                return;
            }
            com.facebook.ads.internal.i.a.a(context);
            if (debugMode) {
                String error = StringDecoder.decryptString("") + trigger + StringDecoder.decryptString("") + code;
                // Debug mode throws unless AdInternalSettings.d is set and the code equals b.aa.
                // The throw lands in the catch below.
                if (!AdInternalSettings.d || code != b.aa) {
                    throw new RuntimeException(error, e);
                }
            }

            if (shouldSample(context, trigger, code, Math.random())) {
                sendReport(context, trigger, code, e);
            }
        } catch (Throwable t) {
            logError(t);
        }
    }

    private static void sendReport(final Context context, final String trigger, final int code, final Exception e) {
        // The delegate's enabled state affects only this log line; the report is queued either
        // way.
        if (delegate != null && delegate.isEnabled()) {
            String message = StringDecoder.decryptString("") + trigger + StringDecoder.decryptString("") + code;
            Log.e(StringDecoder.decryptString(""), message, e);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> extras;
                    // With no delegate in debug mode, the exception thrown here is caught below
                    // and passed to logError, which rethrows.
                    if (delegate != null) {
                        extras = delegate.getExtras();
                    } else if (debugMode) {
                        throw new RuntimeException(StringDecoder.decryptString(""), e);
                    } else {
                        extras = new HashMap<>();
                    }
                    // These puts run after the delegate's extras are fetched, so they overwrite
                    // any entries with the same keys.
                    extras.put(StringDecoder.decryptString(""), trigger);
                    extras.put(StringDecoder.decryptString(""), String.valueOf(code));
                    com.facebook.ads.internal.payload.ReportStore.logException(e, context, extras);
                } catch (Throwable t) {
                    logError(t);
                }
            }
        });
    }
}
