// Stand-in for Google Mobile Ads internal type zzna: a setting with a key and a default, read from preferences or JSON.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;
import org.json.JSONObject;

public abstract class zzna<T> {
    public final int a;
    public final String b;
    public final T c;

    public zzna(int source, String key, T defaultValue, byte ignored) {
        this.a = source;
        this.b = key;
        this.c = defaultValue;
    }
    public abstract void a(SharedPreferences.Editor editor, T value);
    public abstract T a(JSONObject json);
    public abstract T a(SharedPreferences preferences);
}
