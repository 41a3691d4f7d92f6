/*
 * Holds two kinds of settings: named Limit entries, read from SyncManager2 on every call with a
 * built-in default, and a run-time map from int feature id to long. The Limit values are never
 * cached here, so each read reflects the latest sync. The map is shared between threads, and every
 * method that touches it is synchronized on the class.
 */
package unnamed;

import android.util.SparseLongArray;

/** The switches and limits of the app's analytics, read from the cloud config or set at run time by feature id. */
public final class ConfigLimits {
    /**
     * One synced long setting, read under its key with the default used when the cloud config has
     * no value.
     */
    public static final class Limit {
        private final String key;
        private final long defaultValue;

        Limit(String key, long defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public long getValue() {
            return SyncManager2.getLong(key, defaultValue);
        }

        public Long longValue() {
            return getValue();
        }

        /**
         * Any nonzero value counts as on, a negative one included, so only an explicit 0 turns a
         * switch off.
         */
        public boolean isEnabled() {
            return getValue() != 0L;
        }
    }

    /**
     * One day in milliseconds, 86,400,000; the seven-day defaults below come to 604,800,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    public static final Limit settings = new Limit("analytics_enabled", 1);
    public static final Limit trackerReport = new Limit("tracker_report", 1);
    public static final Limit trackerEnabled = new Limit("tracker_enabled", 1);
    public static final Limit namedTrackerEvent = new Limit("named_tracker_event", 0);
    public static final Limit extraReceiver = new Limit("extra_receiver", 1);
    public static final Limit durationTracking = new Limit("duration_tracking", 1);
    public static final Limit debugReportSwitch = new Limit("debug_report", 0);
    public static final Limit activityVisibleSwitch = new Limit("activity_visible", 1);
    public static final Limit activityLifetimeSwitch = new Limit("activity_lifetime", 1);
    public static final Limit uploadCheckSwitch = new Limit("upload_check", 1);
    public static final Limit configReport = new Limit("config_report", 1);
    public static final Limit batchUpload = new Limit("batch_upload", 1);
    public static final Limit eventRetention = new Limit("event_retention", 7 * DAY);
    public static final Limit MAX_EVENT_AGE = new Limit("max_event_age", 7 * DAY);
    public static final Limit QUERY_LIMIT = new Limit("query_limit", 100);
    public static final Limit maxEvents = new Limit("max_events", 50);
    public static final Limit maxSpan = new Limit("max_span", DAY);
    public static final Limit maxSpanAlt = new Limit("max_span_alt", DAY);
    public static final Limit USAGE_COUNTS = new Limit("usage_counts", 1);
    public static final Limit USAGE_DURATIONS = new Limit("usage_durations", 1);
    public static final Limit LAUNCH_COUNTS = new Limit("launch_counts", 1);
    public static final Limit LAUNCH_UPLOAD = new Limit("launch_upload", 1);
    public static final Limit DELAY_REPORT = new Limit("delay_report", 1);
    /**
     * The default here is 10,000 ms (10 s); report_delay below defaults to 15 minutes, 900,000 ms.
     */
    public static final Limit batchDelay = new Limit("batch_delay", 10_000L);
    public static final Limit reportDelay = new Limit("report_delay", 15 * 60 * 1000L);

    private static final SparseLongArray limits = new SparseLongArray();

    private ConfigLimits() {
    }

    /** Clears the limits set at run time. */
    public static synchronized void init() {
        // Only the run-time map is cleared; the synced Limit values are untouched.
        limits.clear();
    }

    public static synchronized boolean hasLimit(int featureId) {
        return limits.indexOfKey(featureId) >= 0;
    }

    public static synchronized void setLimit(int featureId, long limit) {
        limits.put(featureId, limit);
    }

    /**
     * An unset id returns 0, the same as an explicit 0, so hasLimit is needed to tell the two
     * apart.
     */
    public static synchronized long getLimit(int featureId) {
        return limits.get(featureId, 0L);
    }
}
