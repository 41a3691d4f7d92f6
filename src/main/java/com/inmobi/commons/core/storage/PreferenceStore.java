/*
 * Keeps one PreferenceStore per prefixed preference-file name, each wrapping a SharedPreferences
 * opened with mode 0 (Context.MODE_PRIVATE). Instances are created on demand and cached in a
 * static map. The typed put methods write through an editor with apply, and the getters return a
 * default value when the key is absent.
 */
package com.inmobi.commons.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import com.inmobi.commons.android.SdkContext;

import unnamed.StringDecoder;

public final class PreferenceStore {
    private static HashMap<String, PreferenceStore> instances = new HashMap<>();
    private static final Object instancesLock = new Object();
    public SharedPreferences preferences;

    private PreferenceStore(Context context, String preference) {
        this.preferences = context.getSharedPreferences(preference, 0);
    }

    /**
     * getInstance applies this prefix itself, so callers pass the bare name; passing an already
     * prefixed name adds the prefix twice.
     */
    public static String prefixKey(String str) {
        return new StringBuilder(StringDecoder.decryptString("")).append(str).toString();
    }

    /**
     * The first map read takes no lock; a miss is checked again under instancesLock before
     * creating, so one store is cached per name. For a name already cached, the context argument
     * is ignored.
     */
    public static PreferenceStore getInstance(Context context, String preference) {
        PreferenceStore preferenceStoreInstance;
        String preference2 = prefixKey(preference);
        PreferenceStore preferenceStoreInstance2 = instances.get(preference2);
        if (preferenceStoreInstance2 != null) {
            return preferenceStoreInstance2;
        }
        synchronized (instancesLock) {
            preferenceStoreInstance = instances.get(preference2);
            if (preferenceStoreInstance == null) {
                preferenceStoreInstance = new PreferenceStore(context, preference2);
                instances.put(preference2, preferenceStoreInstance);
            }
        }
        return preferenceStoreInstance;
    }

    public static PreferenceStore getDefaultInstance(String preference) {
        return getInstance(SdkContext.getContext(), preference);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, reporting no result.
        editor.apply();
    }

    public final String getString(String key) {
        // null when the key is absent.
        return this.preferences.getString(key, null);
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final int getInt(String key) {
        // Integer.MIN_VALUE when the key is absent, so a stored MIN_VALUE cannot be told apart
        // from a missing key.
        return this.preferences.getInt(key, Integer.MIN_VALUE);
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public final long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }
}
