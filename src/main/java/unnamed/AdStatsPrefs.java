package unnamed;

import android.content.Context;

/** Maps a splash slot's event name to its config key and to the ad unit the config gives it. */
public final class AdStatsPrefs {
    private static volatile AdStatsPrefs instance;
    private final Context context;

    private AdStatsPrefs(Context context) {
        this.context = context;
    }

    public static AdStatsPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatsPrefs.class) {
                if (instance == null) {
                    instance = new AdStatsPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static String mapEventKey(String eventName) {
        return ConfigStore2.normalizeKey(eventName);
    }

    public String getEventName(String eventName) {
        return ConfigStore2.getInstance(context).lookup(eventName);
    }
}
