/*
 * Reads a splash slot's settings from PreferenceConfig by appending a suffix to the slot's key;
 * for example, key "splash" with SHOWS reads "splash_shows". The single instance is created lazily
 * with double-checked locking on a volatile field. Each boolean flag is true only when the stored
 * int is exactly 1.
 */
package unnamed;

import android.content.Context;

/** A splash slot's pool settings from the config, by the slot's key: on or off, limits and counts. */
public final class AdPrefs {
    /**
     * Suffixes appended to a slot's key; each pairing of slot and suffix names one stored value.
     */
    static final String LIMIT = "_limit_reached";
    static final String FIRST_LAUNCH = "_first_launch";
    static final String SKIPPED = "_skipped";
    static final String CLICKS = "_clicks";
    static final String TOKEN = "_token";
    static final String SHOWS = "_shows";
    static final String CLOSED = "_closed";
    static final String SHOW_LIMIT = "_show_limit";
    private static volatile AdPrefs instance;
    private final PreferenceConfig config;

    private AdPrefs(Context context) {
        config = PreferenceConfig.getInstance(context);
    }

    public static AdPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPrefs.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton holds no activity.
                    instance = new AdPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isEnabled(String key) {
        // Defaults to 1, so a slot with nothing stored counts as enabled; the other flags default
        // to off.
        return config.getInt(key + PreferenceConfig.keyEnabled, 1) == 1;
    }

    public boolean isLimitReached(String key) {
        return config.getInt(key + LIMIT, 0) == 1;
    }

    public boolean isFirstLaunch(String key) {
        return config.getInt(key + FIRST_LAUNCH, 0) == 1;
    }

    public boolean isSkipped(String key) {
        return config.getInt(key + SKIPPED, 0) == 1;
    }

    public boolean isClosed(String key) {
        return config.getInt(key + CLOSED, 0) == 1;
    }

    public int getClickCount(String key) {
        return config.getInt(key + CLICKS, 0);
    }

    public int getShowCount(String key) {
        return config.getInt(key + SHOWS, 0);
    }

    public int getShowLimit(String key) {
        // Returns -1 when no limit is stored, which is distinct from a stored limit of 0.
        return config.getInt(key + SHOW_LIMIT, -1);
    }

    public String getUserToken(String key) {
        // Returns an empty string when no token is stored.
        return config.getString(key + TOKEN, "");
    }
}
