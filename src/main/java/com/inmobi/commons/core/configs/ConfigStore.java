/*
 * Persists configs in one shared preference store. The JSON is kept under the config key plus a
 * suffix, and the last update time under the key plus a suffix. loadConfig keeps the config's
 * current values when nothing is stored. getLastUpdated returns 0 for a key that was never saved.
 */
package com.inmobi.commons.core.configs;

import static unnamed.StringDecoder.decryptString;

import org.json.JSONException;
import org.json.JSONObject;

import com.inmobi.commons.core.storage.PreferenceStore;

public final class ConfigStore {

	PreferenceStore store = PreferenceStore
			.getDefaultInstance(decryptString(""));

	public final void loadConfig(BaseConfig config) {
		String json = store.getString(config.getKey()
				+ decryptString(""));
		if (json == null) {
			return;
		}
		try {
			// A parse error is swallowed, and fromJson may already have applied some flags before
			// it threw.
			config.fromJson(new JSONObject(json));
		} catch (JSONException e) {
		}
	}

	public final boolean hasKey(String key) {
		String json = store.getString(key
				+ decryptString(""));
		if (json == null) {
			return false;
		}
		return true;
	}

	public final long getLastUpdated(String key) {
		return store.getLong(
				key
						+ decryptString(""), 0L);
	}

	public final void saveTimestamp(String key, long timestamp) {
		store.putLong(
				key
						+ decryptString(""),
				timestamp);
	}
}
