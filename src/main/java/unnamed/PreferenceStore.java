package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Centralized utility for managing saved preferences in the application.
 * <p/>
 * This class provides methods to store and retrieve values using
 * {@link SharedPreferences}. It abstracts the low-level details of
 * {@code SharedPreferences.Editor}, saving changes through a method looked up
 * by reflection and falling back to {@code commit()}.
 */
public final class PreferenceStore {

    /**
     * Name of the shared preference file used for storing application settings.
     */
    public static final String prefsName = StringDecoder.decryptString("");

    /**
     * Default preferences key.
     */
    public static final String defaultPrefsKey = StringDecoder.decryptString("");

    /** The int stored under the key by putPreference, or the default. */
    public int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /** The text stored under the key by putPreference, or the default. */
    public String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /** The preference file of the given name. */
    public static SharedPreferences open(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores a value in {@link SharedPreferences} under the given key.
     * <p/>
     * The method determines the correct {@code Editor.put*} call based on the
     * runtime type of {@code value}. If the type is unsupported, the value
     * will be converted using {@link Object#toString()} and stored as a String.
     *
     * @param context application context used to access {@link SharedPreferences}
     * @param key     preference key
     * @param value   preference value (supported: Integer, String, or any Object)
     */
    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value.toString());
        }
        EditorCommitter.commitEditor(editor);
    }

    /**
     * Retrieves a value from {@link SharedPreferences} based on the type of default value.
     * <p/>
     * This method reads the preference depending on the runtime type of {@code defaultValue}.
     * Only {@code Integer} is handled explicitly; other unsupported types return {@code null}.
     *
     * @param context      application context used to access {@link SharedPreferences}
     * @param key          preference key
     * @param defaultValue value used to determine the expected type and default return value
     * @return preference value corresponding to the default type, or {@code null} if unsupported
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return null;
    }

    /**
     * Saves changes from a {@link SharedPreferences.Editor} using a method looked up by
     * reflection if available, or falling back to {@code commit()}.
     */
    static final class EditorCommitter {

        /**
         * Holds the reflected reference to the {@code SharedPreferences.Editor} save method
         * if available on the current device.
         */
        private static final Method commitMethod = findCommitMethod();

        /**
         * Attempts to get the save method from {@link SharedPreferences.Editor}.
         *
         * @return the method if available, otherwise {@code null}
         */
        private static Method findCommitMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod(StringDecoder.decryptString(""));
            } catch (NoSuchMethodException e) {
                // Fallback to commit() when the method is unavailable.
            }
            return null;
        }

        /**
         * Saves the provided {@link SharedPreferences.Editor} either via the reflected
         * method, or via {@code commit()} if that method is unavailable or fails.
         *
         * @param editor preferences editor to commit
         */
        public static void commitEditor(SharedPreferences.Editor editor) {
            try {
                if (commitMethod != null) {
                    commitMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ie) {
                // Safe to ignore, fallback will handle.
            } catch (IllegalAccessException e) {
                // Safe to ignore, fallback will handle.
            } catch (InvocationTargetException e) {
                // Safe to ignore, fallback will handle.
            }
            // Fallback to classic commit() if the reflected method is not available or failed.
            editor.commit();
        }
    }
}
