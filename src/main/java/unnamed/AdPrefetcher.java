/*
 * Starts ad loading for the native and interstitial pool types, each gated by its own enable flag
 * and minimum interval. For each type, it compares the current time with a last-fetch timestamp
 * kept in preferences, and only when the interval has passed does it store the new time and
 * request loads. Each fetch asks two slot objects to load: one for a configured unit key, with a
 * formatted default, and one for the type's pool key. The largest value returned by any of the
 * four calls is the result.
 */
package unnamed;

import android.content.Context;

/**
 * Starts loading ads for each enabled pool, at most once per configured interval.
 */
public final class AdPrefetcher {

    public static final String prefTag = StringDecoder.decryptString("");
    
    /**
     * Preferences file holding both last-fetch timestamps.
     */
    public static final String prefName = StringDecoder.decryptString("");
    public static final String nativeLastFetchKey = StringDecoder.decryptString("");
    public static final String interstitialLastFetchKey = StringDecoder.decryptString("");

    /**
     * Requests ads for each enabled pool whose interval has passed.
     *
     * @param context Android context for accessing shared preferences and settings.
     * @return the largest value returned by the loaders, or 0 if none ran.
     */
    public static long prefetchAll(final Context context) {
        AdSettings2 gateway = AdSettings2.getInstance(context);
        boolean nativePoolEnabled = gateway.isNativePoolEnabled();
        boolean interstitialPoolEnabled = gateway.isInterstitialPoolEnabled();

        long firstDelayMs = 0L;
        long secondDelayMs = 0L;
        if (nativePoolEnabled) {
            // The interval setting is in seconds; 30 becomes 30000 ms. With the default of 0, each
            // call fetches.
            long intervalMs = (long) gateway.getInt(AdSettings2.KEY_NATIVE_INTERVAL, 0) * 1000L;
            long now = System.currentTimeMillis();
            // A missing timestamp reads as 0, so the first call always passes the check.
            long lastFetch = RemotePrefs.getLong3(context, prefName, nativeLastFetchKey, 0L);
            // Example: last fetch at 1,000,000 ms with a 30000 ms interval allows the next fetch
            // from 1,030,000 ms on.
            boolean shouldFetch = now >= lastFetch + intervalMs;

            if (shouldFetch) {
                // Stored before loading starts, so a load that fails still waits a full interval
                // before the next try.
                RemotePrefs.putLong(context, prefName, nativeLastFetchKey, now);
                SecondAdSlot nativeSlot = new SecondAdSlot();
                // The configured unit key wins; otherwise a format string is filled with a value
                // from the loader parameters.
                String nativeKey = gateway.getStringWithDefault(
                        AdSettings2.KEY_NATIVE_UNIT,
                        String.format(
                                StringDecoder.decryptString(""),
                                AdLoader2.getParams().get(StringDecoder.decryptString(""))));
                firstDelayMs = nativeSlot.calculateDelay(context, nativeKey, StringDecoder.decryptString(""));
                secondDelayMs = new SecondAdSlot().calculateDelay(context, gateway.getNativePoolKey(), StringDecoder.decryptString(""));
            }
        }

        long fourthDelayMs = 0L;
        long thirdDelayMs = 0L;
        if (interstitialPoolEnabled) {
            // Same gate as the native branch, with its own interval setting and timestamp key.
            long intervalMs = (long) gateway.getInt(AdSettings2.KEY_INTERSTITIAL_INTERVAL, 0) * 1000L;
            long now = System.currentTimeMillis();
            long lastFetch = RemotePrefs.getLong3(context, prefName, interstitialLastFetchKey, 0L);
            boolean shouldFetch = now >= lastFetch + intervalMs;

            if (shouldFetch) {
                RemotePrefs.putLong(context, prefName, interstitialLastFetchKey, now);
                MainAdSlot interstitialSlot = new MainAdSlot();
                String interstitialKey = gateway.getStringWithDefault(
                        AdSettings2.KEY_INTERSTITIAL_UNIT,
                        String.format(
                                StringDecoder.decryptString(""),
                                AdLoader2.getParams().get(StringDecoder.decryptString(""))));
                fourthDelayMs = interstitialSlot.calculateDelay(context, interstitialKey, StringDecoder.decryptString(""));
                thirdDelayMs = new MainAdSlot().calculateDelay(context, gateway.getInterstitialPoolKey(), StringDecoder.decryptString(""));
            }
        }

        // Skipped or disabled branches contribute 0; for example 0, 1500, 0 and 800 give 1500.
        return Math.max(Math.max(firstDelayMs, secondDelayMs), Math.max(fourthDelayMs, thirdDelayMs));
    }
}
