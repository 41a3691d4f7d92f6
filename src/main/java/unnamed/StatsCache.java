/*
 * Holds the analytics bookkeeping in two places. In memory it keeps an upgrade flag and counts of
 * events stored since the last upload decision. In PreferenceStore2 it keeps usage durations and
 * per-module flags. Storing events bumps the counters, and shouldUpload consumes them. Durations
 * are kept as a set of names plus one key per name, which snapshot sums and reset removes.
 */
package unnamed;

import android.util.Pair;

import org.alex.analytics.data.AppEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The analytics' running tallies: upgrade, events stored since the last upload, usage durations, module flags. */
public final class StatsCache {
    private static final String KEY_NAMES = StringDecoder.decryptString("");
    private static final String SUFFIX_DURATION = StringDecoder.decryptString("");
    private static final String SUFFIX_ENCRYPT = StringDecoder.decryptString("");
    private static final String SUFFIX_SECONDARY = StringDecoder.decryptString("");
    /**
     * Volatile so a value set on one thread is seen on others without locking.
     */
    private static volatile boolean upgraded;
    /**
     * Events stored since the last positive upload decision. They change only inside synchronized
     * methods.
     */
    private static int primaryStored;
    private static int secondaryStored;

    private StatsCache() {
    }

    public static boolean isUpgraded() {
        return upgraded;
    }

    public static void setUpgraded(boolean value) {
        upgraded = value;
    }

    public static synchronized void onPrimaryEventStored() {
        primaryStored++;
    }

    public static synchronized void onSecondaryEventStored() {
        secondaryStored++;
    }

    /** A group goes up if it holds events and events were stored since the last upload. */
    public static synchronized boolean shouldUpload(List<AppEvent> events) {
        // Example: after two primary stores and one secondary store, a non-empty list returns true
        // and zeroes both counters, and a second call with no new stores returns false. A null or
        // empty list returns false and leaves the counters untouched.
        boolean upload = events != null && !events.isEmpty() && primaryStored + secondaryStored > 0;
        if (upload) {
            primaryStored = 0;
            secondaryStored = 0;
        }
        return upload;
    }

    /** The total usage duration and the duration of each name, or null if none is kept. */
    public static Pair<Long, HashMap<String, Long>> snapshot() {
        // The name set lists every name that has a stored duration. An empty or missing set means
        // nothing is kept.
        Set<String> names = PreferenceStore2.getStringSet(KEY_NAMES, new HashSet<String>());
        if (names.isEmpty()) {
            return null;
        }
        HashMap<String, Long> durations = new HashMap<>();
        long total = 0L;
        for (String name : names) {
            // Each duration sits under the name plus the duration suffix. For example, names a=300
            // and b=200 give a total of 500 and the map {a=300, b=200}.
            long value = PreferenceStore2.getLong(name + SUFFIX_DURATION);
            durations.put(name, value);
            total += value;
        }
        return new Pair<>(total, durations);
    }

    /** Drops the usage durations kept. */
    public static void reset() {
        // The name set is read first so each name's duration key can be removed along with the set
        // in one apply. Afterwards snapshot returns null.
        Set<String> names = PreferenceStore2.getStringSet(KEY_NAMES, new HashSet<String>());
        android.content.SharedPreferences.Editor editor = PreferenceStore2.edit();
        for (String name : names) {
            editor.remove(name + SUFFIX_DURATION);
        }
        editor.remove(KEY_NAMES).apply();
    }

    public static boolean getEncryptFlag(String moduleName) {
        // A module flag that was never stored reads as false.
        return PreferenceStore2.getBoolean(moduleName + SUFFIX_ENCRYPT, false);
    }

    public static boolean getSecondaryFlag(String moduleName) {
        return PreferenceStore2.getBoolean(moduleName + SUFFIX_SECONDARY, false);
    }
}
