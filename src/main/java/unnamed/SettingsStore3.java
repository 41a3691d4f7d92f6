/*
 * Process-wide settings store built on LegacyConfig. It exposes key constants and, together with
 * the application context, a PreferenceStore that other classes such as ConsentMatcher use for
 * direct reads with a default. getInstance creates the single instance lazily.
 */
package unnamed;

import android.content.Context;

public class SettingsStore3 extends LegacyConfig {

    private static final String prefsName2 = StringDecoder.decryptString("");
    private static volatile SettingsStore3 instance;

    public static final String KEY_ENABLED = StringDecoder.decryptString("");
    public static final String KEY_ID = StringDecoder.decryptString("");
    public static final String KEY_TOKEN = StringDecoder.decryptString("");
    static final String KEY_LAST_SHOWN = StringDecoder.decryptString("");
    static final String KEY_VALUE = StringDecoder.decryptString("");
    public static final String KEY_COUNT = StringDecoder.decryptString("");
    public static final String KEY_STATE = StringDecoder.decryptString("");
    static final String KEY_VERSION = StringDecoder.decryptString("");
    static final String KEY_EXTRA = StringDecoder.decryptString("");

    Context appContext2;
    PreferenceStore store;

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private SettingsStore3(Context context) {
        super(context, StringDecoder.decryptString(""));
        // The singleton keeps the application context rather than the caller's, so it does not
        // hold a shorter-lived context.
        this.appContext2 = context.getApplicationContext();
        this.store = new PreferenceStore();
    }

    public static SettingsStore3 getInstance(Context context) {
        // Double-checked locking on a volatile field, so other threads see the instance only after
        // it is fully built. The first caller's context decides the instance, and later context
        // arguments are ignored.
        if (instance == null) {
            synchronized (SettingsStore3.class) {
                if (instance == null) {
                    instance = new SettingsStore3(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
