/*
 * Holds the named boolean flags that every config subclass shares. The defaults are seeded in
 * Flags, fromJson overwrites them from a nested JSON object, and toJson writes the same five flags
 * back into a nested object. Subclasses supply the key, persistence and fallback. Equality and
 * hashing depend only on the concrete class and the key, so two instances of one subclass with the
 * same key match each other as map keys.
 */
package com.inmobi.commons.core.configs;

import static unnamed.StringDecoder.decryptString;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A generic config class that can be fetched from the server and stored.
 */
public abstract class BaseConfig {
	/**
	 * Created in the constructor, so it is not null on a new instance; fromJson and toJson read
	 * and write its map.
	 */
	public BaseConfig.Flags flags;

	public abstract boolean isPersistent();

	public abstract String getKey();

	public abstract BaseConfig getFallback();

	public BaseConfig() {
		flags = new Flags();
	}

	/**
	 * Populate the fields from a JSONObject
	 */
	public void fromJson(JSONObject json) throws JSONException {
		// A missing nested object throws JSONException before any flag changes.
		JSONObject obj = json.getJSONObject(decryptString(""));
		for (int i = 0; i < obj.length(); i++) {
			// The first three flags use getBoolean, so an absent entry throws and leaves the flags
			// already written in place.
			flags.values.put(decryptString(""),
					obj.getBoolean(decryptString("")));
			flags.values.put(decryptString(""),
					obj.getBoolean(decryptString("")));
			flags.values.put(decryptString(""),
					obj.getBoolean(decryptString("")));
			// The last two flags use optBoolean, so an absent entry becomes false instead of
			// failing.
			flags.values.put(decryptString(""),
					obj.optBoolean(decryptString(""), false));
			flags.values.put(decryptString(""),
					obj.optBoolean(decryptString(""), false));
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONObject featureFlags = new JSONObject();
		featureFlags
				.put(decryptString(""), flags.values.get(decryptString("")));
		featureFlags
				.put(decryptString(""), flags.values.get(decryptString("")));
		featureFlags
				.put(decryptString(""), flags.values.get(decryptString("")));
		featureFlags
				.put(decryptString(""), flags.values.get(decryptString("")));
		featureFlags
				.put(decryptString(""), flags.values.get(decryptString("")));
		json.put(decryptString(""), featureFlags);
		return json;
	}

	@Override
	public boolean equals(Object o) {
		// Exact class comparison means instances of different subclasses are never equal, even
		// when their keys match.
		if ((o == null) || (o.getClass() != this.getClass())) {
			return false;
		}

		BaseConfig other = (BaseConfig) o;
		return (this.getKey().equals(other.getKey()));
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing the key alone; getKey must not return null, or both methods
		// throw NullPointerException.
		return this.getKey().hashCode();
	}

	public static final class Flags {
		public HashMap<String, Boolean> values = new HashMap<String, Boolean>();

		public Flags() {
			// Three flags default to true and two to false until fromJson replaces them.
			values.put(decryptString(""), Boolean.TRUE);
			values.put(decryptString(""), Boolean.TRUE);
			values.put(decryptString(""), Boolean.TRUE);
			values.put(decryptString(""), Boolean.FALSE);
			values.put(decryptString(""), Boolean.FALSE);
		}
	}
}
