// Stand-in for Google Mobile Ads internal type zzni: the settings store that zzna settings are read from.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.ConditionVariable;

public class zzni {
    public final Object a = new Object();
    public final ConditionVariable b = new ConditionVariable();
    public volatile boolean c;
    public SharedPreferences d;
    public Context e;

    public static SharedPreferences a(zzni state) { return state.d; }
    public <T> T a(zzna<T> setting) { return c && d != null ? setting.a(d) : setting.c; }
}
