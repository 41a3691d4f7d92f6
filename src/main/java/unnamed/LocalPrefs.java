/*
 * Reads and writes private SharedPreferences files in the calling process. Each call opens the
 * named file through the application context. Single puts and clear use apply, which writes to
 * disk asynchronously. putAll uses commit, which blocks until the write finishes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public final class LocalPrefs {
	static final SharedPreferences getPrefs(Context context, String fileName) {
		// Falls back to the given context when there is no application context.
		Context appCtx = context.getApplicationContext();
		if (appCtx == null) {
			appCtx = context;
		}
		return appCtx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public static String getString4(Context context, String fileName, String key, String defValue) {
		return getPrefs(context, fileName).getString(key, defValue);
	}

	public static int getInt4(Context context, String fileName, String key, int defValue) {
		return getPrefs(context, fileName).getInt(key, defValue);
	}

	public static long getLong4(Context context, String fileName, String key, long defValue) {
		return getPrefs(context, fileName).getLong(key, defValue);
	}

	public static boolean getBoolean4(Context context, String fileName, String key, boolean defValue) {
		return getPrefs(context, fileName).getBoolean(key, defValue);
	}

	public static void putInt(Context context, String fileName, String key, int value) {
		SharedPreferences.Editor editor = getPrefs(context, fileName).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * Only Integer, String, Long, Float and Boolean values are written, and other types are
	 * skipped without notice. For example, a Bundle with a=1 and b=2.0 (a Double) stores only a.
	 */
	public static void putAll(Context context, String fileName, Bundle values) {
		SharedPreferences.Editor editor = getPrefs(context, fileName).edit();

		for (String key : values.keySet()) {
			Object value = values.get(key);
			if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			}
		}

		// Commit writes all puts in one step before returning. Its boolean result is not checked.
		editor.commit();
	}

	public static void clear(Context context, String fileName) {
		SharedPreferences.Editor editor = getPrefs(context, fileName).edit();
		// Removes every key in the named file.
		editor.clear();
		editor.apply();
	}
}
