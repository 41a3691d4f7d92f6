/*
 * Installed as the process-wide uncaught exception handler, it records a crash as a diagnostic
 * event only when some frame of the stack trace belongs to a class whose name contains a fixed
 * decoded fragment. It always passes the crash on to the handler it wrapped afterwards.
 */
package com.inmobi.commons.core.diagnostics;

import unnamed.StringDecoder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String EMPTY = "";
    private Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler(Thread.UncaughtExceptionHandler defaultHandler2) {
        this.defaultHandler = defaultHandler2;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        boolean matchesFilter = false;
        // One matching frame anywhere in the trace is enough, so the loop stops at the first hit.
        for (StackTraceElement element : exception.getStackTrace()) {
            if (element.getClassName().contains(StringDecoder.decryptString(""))) {
                matchesFilter = true;
                break;
            }
        }
        if (matchesFilter) {
            // Any failure while storing is caught, so it cannot stop the delegation below.
            try {
                Event ev = new Event(thread, exception);
                EventManager.getInstance().storeAndFlush(ev);
            } catch (Exception e2) {
                StringBuilder sb2 = new StringBuilder(StringDecoder.decryptString(""));
                sb2.append(exception.getMessage());
                sb2.append(StringDecoder.decryptString(""));
            }
        }
        // Called for matching and non-matching crashes alike, so the wrapped handler keeps its
        // normal crash behavior.
        this.defaultHandler.uncaughtException(thread, exception);
    }
}
