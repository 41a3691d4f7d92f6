/*
 * Builds a map holding a flag value and a persistent id. The id is replaced when the current
 * result of Flags.isEnabled no longer matches the flag saved beside it. For example, with saved
 * false and current true, a new id is made, true is saved, and the new id is written.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

public final class IdentityProvider {
	public static HashMap<String, String> getIdentityMap(Context ctx) {
		HashMap<String, String> map = new HashMap<>();
		boolean current = Flags.isEnabled(ctx);
		map.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(current ? "" : ""));
		boolean enabled = SettingsStore2.getBoolean(ctx, StringDecoder.decryptString(""));
		String sdkId = SettingsStore2.getString(ctx, StringDecoder.decryptString(""));
		// Tracks whether sdkId must be written back, so storage is touched only when a new id was
		// made.
		boolean changed = false;
		// A new id is issued whenever the flag differs from the one stored with the current id
		if (enabled != current) {
			sdkId = generateId();
			SettingsStore2.putBoolean(ctx, StringDecoder.decryptString(""), current);
			changed = true;
		}
		// Also covers the first run, when no id has been stored yet.
		if (TextUtils.isEmpty(sdkId)) {
			sdkId = generateId();
			changed = true;
		}
		if (changed) {
			SettingsStore2.putString(ctx, StringDecoder.decryptString(""), sdkId);
		}
		map.put(StringDecoder.decryptString(""), sdkId);
		return map;
	}

	/**
	 * A random UUID string passed through IdEncoder.
	 */
	private static String generateId() {
		return IdEncoder.encode(UUID.randomUUID().toString());
	}
}
