/*
 * Writes one debug line per ad event, its seven fields joined by single spaces, under the ad
 * manager's tag, and only while the analytics logger is enabled.
 */
package unnamed;

import android.util.Log;

/** Debug log of ad requests and results, written when {@link AnalyticsLogger#enabled} is on. */
public final class EventLogger3 {

    public static final class LogEntry {
        final String event, adId, style, luckKey, adSource, category, platform;

        public LogEntry(String event, String adId, String style, String luckKey, String adSource, String category, String platform) {
            this.event = event;
            this.adId = adId;
            this.style = style;
            this.luckKey = luckKey;
            this.adSource = adSource;
            this.category = category;
            this.platform = platform;
        }
    }

    public static void log(LogEntry e) {
        if (AnalyticsLogger.enabled) {
            // A null field prints as the word null, so the line keeps its seven parts.
            Log.d(AdManager3.tag, e.event + " " + e.adId + " " + e.style + " " + e.luckKey + " " + e.adSource + " " + e.category + " " + e.platform);
        }
    }

    /**
     * Every entry made here is labelled "show"; other event names need a LogEntry passed to log.
     */
    public static void logEvent(String adId, String style, String luckKey, String adSource, String category, String platform) {
        log(new LogEntry("show", adId, style, luckKey, adSource, category, platform));
    }
}
