/*
 * Declares named, bounded settings whose values come from the provider in
 * ConfigRegistry.Holder.INSTANCE. Each setting holds a key, a range and a default. Reading it asks
 * the provider for that key, and the default is used when the registry or its provider is null.
 * Int and time settings are clamped into their range, and time settings are converted on read from
 * their declared unit to seconds or milliseconds. Every read queries the provider again, so a
 * changed value applies on the next read.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class CachePolicies {

    /**
     * Range 0 to 30 minutes, default 1, so getMillis on the default gives 60,000.
     */
    public static TimeConfig sessionTtl = new TimeConfig(
        StringDecoder.decryptString(""),
        0L, 30L, 1L, TimeUnit.MINUTES);
    /**
     * Clamped to 1..10 with default 2: a provider value of 0 reads as 1, and 15 reads as 10.
     */
    public static IntConfig retryLimit = new IntConfig(
        StringDecoder.decryptString(""),
        1, 10, 2);
    /**
     * 1 to 336 hours (14 days), default 168 hours; getSeconds on the default gives 604,800.
     */
    public static TimeConfig refreshWindow = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 336L, 168L, TimeUnit.HOURS);
    /**
     * 1 to 24 hours, default 8, which is 28,800 seconds.
     */
    public static TimeConfig syncInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 24L, 8L, TimeUnit.HOURS);
    /**
     * 30 to 1440 minutes (one day), default 60; getMillis gives 3,600,000.
     */
    public static TimeConfig pollInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 60L, TimeUnit.MINUTES);
    public static TimeConfig backoffInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 60L, TimeUnit.MINUTES);
    /**
     * Minimum 0 allows a zero interval; the default is 5 minutes, or 300 seconds.
     */
    public static TimeConfig heartbeatInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        0L, 20L, 5L, TimeUnit.MINUTES);
    public static TimeConfig prefetchInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 24L, 8L, TimeUnit.HOURS);
    /**
     * 60 to 1440 minutes, default 480 minutes, which is 8 hours.
     */
    public static TimeConfig idleInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        60L, 1440L, 480L, TimeUnit.MINUTES);
    public static TimeConfig staleInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        60L, 1440L, 480L, TimeUnit.MINUTES);
    /**
     * Declared in seconds: 1 to 60, default 5, so getMillis gives 5000.
     */
    public static TimeConfig ackInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 60L, 5L, TimeUnit.SECONDS);
    public static TimeConfig reportInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 120L, TimeUnit.MINUTES);
    public static TimeConfig uploadInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 60L, TimeUnit.MINUTES);
    public static TimeConfig downloadInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 60L, TimeUnit.MINUTES);
    public static TimeConfig pingInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 60L, TimeUnit.MINUTES);
    /**
     * 0 to 100, default 20.
     */
    public static IntConfig maxBatchSize = new IntConfig(
        StringDecoder.decryptString(""),
        0, 100, 20);
    public static TimeConfig archiveInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        60L, 1440L, 480L, TimeUnit.MINUTES);
    public static TimeConfig cleanupInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 120L, TimeUnit.MINUTES);
    public static TimeConfig logInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 60L, TimeUnit.MINUTES);
    public static TimeConfig statsInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 60L, TimeUnit.MINUTES);
    /**
     * 1 to 168 hours (one week), default 24 hours.
     */
    public static TimeConfig weeklyWindow = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 168L, 24L, TimeUnit.HOURS);
    /**
     * 1 to 720 hours (30 days), default 168 hours.
     */
    public static TimeConfig monthlyWindow = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 720L, 168L, TimeUnit.HOURS);
    /**
     * Declared in seconds: 5 to 3600, default 10.
     */
    public static TimeConfig shortPollInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        5L, 3600L, 10L, TimeUnit.SECONDS);
    /**
     * 1 to 60 minutes, default 3, which is 180 seconds.
     */
    public static TimeConfig tokenRefreshInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 60L, 3L, TimeUnit.MINUTES);
    public static IntConfig maxRetryCount = new IntConfig(
        StringDecoder.decryptString(""),
        1, 100, 3);
    /**
     * 10 to 60 minutes, default 30, which is 1,800,000 ms.
     */
    public static TimeConfig configCheckInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        10L, 60L, 30L, TimeUnit.MINUTES);
    public static TimeConfig dailySyncWindow = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 24L, 2L, TimeUnit.HOURS);
    /**
     * The default of 1 hour equals the minimum, so only larger values change it.
     */
    public static TimeConfig hourlyWindow = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 168L, 1L, TimeUnit.HOURS);
    public static TimeConfig dayWindow = new TimeConfig(
        StringDecoder.decryptString(""),
        1L, 168L, 24L, TimeUnit.HOURS);
    /**
     * 100 to 1,000,000, default 10,000; a value of 50 reads as 100.
     */
    public static IntConfig maxCacheBytes = new IntConfig(
        StringDecoder.decryptString(""),
        100, 1000000, 10000);
    public static IntConfig maxEntries = new IntConfig(
        StringDecoder.decryptString(""),
        0, 1000, 100);
    public static IntConfig maxQueueSize = new IntConfig(
        StringDecoder.decryptString(""),
        0, 1000, 10);
    public static IntConfig maxPendingCount = new IntConfig(
        StringDecoder.decryptString(""),
        0, 1000, 100);
    public static IntConfig maxFailures = new IntConfig(
        StringDecoder.decryptString(""),
        0, 1000, 10);
    public static TimeConfig expiryInterval = new TimeConfig(
        StringDecoder.decryptString(""),
        30L, 1440L, 480L, TimeUnit.MINUTES);
    /**
     * 0 to 102,400, default 1.
     */
    public static IntConfig maxUploadBytes = new IntConfig(
        StringDecoder.decryptString(""),
        0, 102400, 1);
    public static IntConfig maxDownloadBytes = new IntConfig(
        StringDecoder.decryptString(""),
        0, 102400, 1);
    /**
     * Every BoolConfig defaults to true, so each flag stays on unless the provider returns 0 for
     * its key.
     */
    public static BoolConfig flagA = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagB = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagC = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagD = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagE = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagF = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagG = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagH = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagI = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagJ = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagK = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagL = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagM = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagN = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagO = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagP = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagQ = new BoolConfig(
        StringDecoder.decryptString(""));
    public static BoolConfig flagR = new BoolConfig(
        StringDecoder.decryptString(""));

    /**
     * Integer setting kept within an inclusive range.
     */
    public static final class IntConfig {

        private final String key;
        private final int minValue;
        private final int maxValue;
        private final int defaultValue;

        IntConfig(String key, int minValue, int maxValue, int defaultValue) {
            this.key = key;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.defaultValue = defaultValue;
        }

        /**
         * Example: with range 1..10, a provider value of 15 returns 10, -3 returns 1, and 7
         * returns 7 unchanged.
         */
        public final int getValue() {
            ConfigRegistry config = ConfigRegistry.Holder.INSTANCE;
            int value = defaultValue;
            if (config != null) {
                ConfigProvider provider = config.provider;
                if (provider != null) {
                    value = provider.getIntValue(key, defaultValue);
                }
            }
            int clamped = (value > maxValue) ? maxValue : ((value < minValue) ? minValue : value);
            return clamped;
        }
    }

    public static final class BoolConfig {

        private final String key;
        private final boolean defaultValue;

        /**
         * The constructor takes only a key, so a false default cannot be declared here.
         */
        BoolConfig(String key) {
            this.key = key;
            this.defaultValue = true;
        }

        public final boolean getValue() {
            ConfigRegistry config = ConfigRegistry.Holder.INSTANCE;
            boolean value = defaultValue;
            if (config != null) {
                ConfigProvider provider = config.provider;
                if (provider != null) {
                    // The boolean travels as 1 or 0 through the int lookup. Any nonzero result,
                    // such as 2 or -1, counts as true.
                    int intDefault = defaultValue ? 1 : 0;
                    int result = provider.getIntValue(key, intDefault);
                    value = result != 0;
                }
            }
            return value;
        }
    }

    /**
     * Duration setting whose range and default are in the given TimeUnit.
     */
    public static final class TimeConfig {

        private final String key;
        private final long minValue;
        private final long maxValue;
        private final long defaultValue;
        private final TimeUnit unit;

        TimeConfig(String key, long minValue, long maxValue, long defaultValue, TimeUnit unit) {
            this.key = key;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.defaultValue = defaultValue;
            this.unit = unit;
        }

        public final long getSeconds() {
            // Despite the local name, this value is in the policy's unit; the conversion happens
            // on the next line.
            long ms = resolveValue();
            // Example: pollInterval's default of 60 MINUTES gives 3600.
            return unit.toSeconds(ms);
        }

        /**
         * Within these ranges the largest result is 336 hours = 1,209,600,000 ms, well inside a
         * long.
         */
        public final long getMillis() {
            long ms = resolveValue();
            return unit.toMillis(ms);
        }

        // Configured value in this policy's unit, clamped to [minValue, maxValue].
        private long resolveValue() {
            ConfigRegistry config = ConfigRegistry.Holder.INSTANCE;
            long value = defaultValue;
            if (config != null) {
                ConfigProvider provider = config.provider;
                if (provider != null) {
                    value = provider.getLongValue(key, defaultValue);
                }
            }
            long clamped = (value > maxValue) ? maxValue : ((value < minValue) ? minValue : value);
            return clamped;
        }
    }
}
