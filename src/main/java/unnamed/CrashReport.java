/*
 * Captures a crash when constructed: time, process and thread names and the printed stack trace,
 * which toString joins into one text block.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/** One crash as recorded: when, in which process and thread, and its stack trace. */
public final class CrashReport {
    public final long time;
    public final String processName;
    public final String threadName;
    public final String stackTrace;

    public CrashReport(Thread thread, Throwable e) {
        time = System.currentTimeMillis();
        processName = ProcessNameProvider.getProcessName();
        // A null thread gives an empty name; e must not be null, since its trace is printed.
        threadName = thread == null ? "" : thread.getName();
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        stackTrace = sw.toString();
    }

    @Override
    public String toString() {
        return "time=" + time + "\nprocess=" + processName + "\nthread=" + threadName + "\n" + stackTrace;
    }
}
