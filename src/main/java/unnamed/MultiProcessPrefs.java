/*
 * Opens a SharedPreferences file in MODE_MULTI_PROCESS, which makes the platform reload the file
 * when another process has changed it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

final class MultiProcessPrefs {
	static final SharedPreferences getPrefs(Context context, String fileName) {
		Context appCtx = context.getApplicationContext();
		if (appCtx == null) {
			appCtx = context;
		}
		return appCtx.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
	}
}
