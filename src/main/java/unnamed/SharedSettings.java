/*
 * LegacyConfig settings store, built once per process from the application context with
 * double-checked locking on a volatile field. isEnabled reads one integer setting with a default
 * of 1, so it counts as enabled until a value of zero or less is stored.
 */
package unnamed;

import android.content.Context;

public class SharedSettings extends LegacyConfig {
    private static volatile SharedSettings instance = null;

    private SharedSettings(Context context) {
        super(context, StringDecoder.decryptString(""));
    }

    public static SharedSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedSettings.class) {
                if (instance == null) {
                    instance = new SharedSettings(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final boolean isEnabled() {
        return getInt(StringDecoder.decryptString(""), 1) > 0;
    }
}
