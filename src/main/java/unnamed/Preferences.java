/*
 * Provides static typed get and put helpers over a single private SharedPreferences file, plus the
 * decoded key names that other classes pass to them. Every call looks the file up again through
 * getPreferences, so callers can pass any Context and no state is held here. Writes use apply:
 * later reads see the new value at once, while the disk write happens in the background and
 * reports no failure.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

final public class Preferences {
    /**
     * Key strings are decoded once, during class initialization. SharedPreferences compares keys
     * as plain text, so two constants that decode to the same string address the same entry.
     */
    private static final String PREF_KEY_00 = StringDecoder.decode("");
    /**
     * Name of the one preferences file that every method here reads and writes.
     */
    public static final String PREFS_FILE_NAME = StringDecoder.decode("");
    public static final String PREF_KEY_01 = StringDecoder.decode("");
    public static final String PREF_KEY_02 = StringDecoder.decode("");
    public static final String PREF_KEY_03 = StringDecoder.decode("");
    public static final String PREF_KEY_04 = StringDecoder.decode("");
    public static final String PREF_KEY_05 = StringDecoder.decode("");
    public static final String PREF_KEY_06 = StringDecoder.decode("");
    public static final String PREF_KEY_07 = StringDecoder.decode("");
    public static final String PREF_KEY_08 = StringDecoder.decode("");
    public static final String PREF_KEY_09 = StringDecoder.decode("");
    public static final String PREF_KEY_10 = StringDecoder.decode("");
    public static final String PREF_KEY_11 = StringDecoder.decode("");
    public static final String PREF_KEY_12 = StringDecoder.decode("");
    public static final String PREF_KEY_13 = StringDecoder.decode("");
    public static final String PREF_KEY_14 = StringDecoder.decode("");
    public static final String PREF_KEY_15 = StringDecoder.decode("");
    public static final String PREF_KEY_16 = StringDecoder.decode("");
    public static final String PREF_KEY_17 = StringDecoder.decode("");
    public static final String PREF_KEY_18 = StringDecoder.decode("");
    public static final String PREF_KEY_19 = StringDecoder.decode("");
    public static final String PREF_KEY_20 = StringDecoder.decode("");
    public static final String PREF_KEY_21 = StringDecoder.decode("");
    public static final String PREF_KEY_22 = StringDecoder.decode("");
    public static final String PREF_KEY_23 = StringDecoder.decode("");
    public static final String PREF_KEY_24 = StringDecoder.decode("");
    public static final String PREF_KEY_25 = StringDecoder.decode("");
    public static final String PREF_KEY_26 = StringDecoder.decode("");
    public static final String PREF_KEY_27 = StringDecoder.decode("");
    public static final String PREF_KEY_28 = StringDecoder.decode("");
    public static final String PREF_KEY_29 = StringDecoder.decode("");
    public static final String PREF_KEY_30 = StringDecoder.decode("");
    public static final String PREF_KEY_31 = StringDecoder.decode("");
    public static final String PREF_KEY_32 = StringDecoder.decode("");
    public static final String PREF_KEY_33 = StringDecoder.decode("");
    public static final String PREF_KEY_34 = StringDecoder.decode("");
    public static final String PREF_KEY_35 = StringDecoder.decode("");
    public static final String PREF_KEY_36 = StringDecoder.decode("");
    public static final String PREF_KEY_37 = StringDecoder.decode("");
    public static final String PREF_KEY_38 = StringDecoder.decode("");
    public static final String PREF_KEY_39 = StringDecoder.decode("");
    public static final String PREF_KEY_40 = StringDecoder.decode("");
    public static final String PREF_KEY_41 = StringDecoder.decode("");
    public static final String PREF_KEY_42 = StringDecoder.decode("");
    public static final String PREF_KEY_43 = StringDecoder.decode("");
    public static final String PREF_KEY_44 = StringDecoder.decode("");
    public static final String PREF_KEY_45 = StringDecoder.decode("");
    public static final String PREF_KEY_46 = StringDecoder.decode("");
    public static final String PREF_KEY_47 = StringDecoder.decode("");
    public static final String PREF_KEY_48 = StringDecoder.decode("");
    public static final String PREF_KEY_49 = StringDecoder.decode("");
    public static final String PREF_KEY_50 = StringDecoder.decode("");
    public static final String PREF_KEY_51 = StringDecoder.decode("");
    public static final String PREF_KEY_52 = StringDecoder.decode("");
    public static final String PREF_KEY_53 = StringDecoder.decode("");
    public static final String PREF_KEY_54 = StringDecoder.decode("");
    public static final String PREF_KEY_55 = StringDecoder.decode("");
    public static final String PREF_KEY_56 = StringDecoder.decode("");
    public static final String PREF_KEY_57 = StringDecoder.decode("");
    public static final String PREF_KEY_58 = StringDecoder.decode("");
    public static final String PREF_KEY_59 = StringDecoder.decode("");
    public static final String PREF_KEY_60 = StringDecoder.decode("");
    public static final String PREF_KEY_61 = StringDecoder.decode("");
    public static final String PREF_KEY_62 = StringDecoder.decode("");
    public static final String PREF_KEY_63 = StringDecoder.decode("");
    public static final String PREF_KEY_64 = StringDecoder.decode("");
    public static final String PREF_KEY_65 = StringDecoder.decode("");
    public static final String PREF_KEY_66 = StringDecoder.decode("");

    /**
     * Going through getApplicationContext means an Activity or Service passed in resolves to the
     * same file as the application itself. A null context throws NullPointerException here.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(
                PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens a new editor on each call, so every put is applied on its own; several related values
     * written in a row are not stored as one unit.
     */
    public static void putString(Context context, final String key, final String value) {
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(key, value);
        // apply rather than commit keeps the caller's thread from blocking on disk I/O.
        editor.apply();
    }

    /**
     * Returns defValue only when the key is absent. SharedPreferences throws ClassCastException if
     * the key holds a value of another type, and this holds for each typed getter here.
     */
    public static String getString2(Context context, final String key, final String defValue) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getString(key, defValue);
    }

    public static void putBoolean(Context context, final String key, final boolean value) {
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean2(Context context, final String key,
                                      final boolean defValue) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean(key, defValue);
    }

    public static void putInt(Context context, final String key, final int value) {
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Unlike the other getters, it takes no default: an absent key yields 0, which is why every
     * int field loaded by AppSettings2 starts at 0.
     */
    public static int getInt2(Context context, final String key) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getInt(key, 0);
    }


    /**
     * A key written with putInt cannot be read back here, because the stored Integer is not
     * converted to Long and the read throws ClassCastException.
     */
    public static long getLong2(Context context, final String key, final long defValue) {
        final SharedPreferences prefs = getPreferences(context);
        return prefs.getLong(key, defValue);
    }

    /**
     * Like the other put helpers, it uses apply, which returns nothing, so a caller cannot learn
     * from here whether the value reached disk.
     */
    public static void putLong(Context context, final String key, final long value) {
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

}
