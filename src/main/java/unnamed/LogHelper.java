package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** A short log of the app's own steps, kept in memory (the latest 100) and written to the system log on report. */
public final class LogHelper {
    private static final String TAG = "LogHelper";
    private static final int MAX = 100;
    private static final List<String> entries = new ArrayList<>();

    private LogHelper() {
    }

    public static synchronized void log(String message) {
        if (entries.size() >= MAX) {
            entries.remove(0);
        }
        entries.add(System.currentTimeMillis() + " " + message);
    }

    public static synchronized void report() {
        for (String entry : entries) {
            Log.i(TAG, entry);
        }
        entries.clear();
    }
}
