// Stand-in for Google Mobile Ads internal type zznk: the settings the project reads, with plain defaults.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;
import unnamed.BooleanPreference;
import unnamed.IntPreference;
import unnamed.LongPreference;
import unnamed.StringPreference;

@SuppressWarnings("unchecked")
public class zznk {
    public static final zzna<String> cu = new StringPreference(0, "cu", "");
    public static final zzna<String> cv = new StringPreference(0, "cv", "");
    public static final zzna<String> cw = new StringPreference(0, "cw", "");
    public static final zzna<Boolean> aA = new BooleanPreference(0, "aA", false);
    public static final zzna<Long> bq = new LongPreference(0, "bq", 0L);
    public static final zzna<Boolean> bp = new BooleanPreference(0, "bp", false);
    public static final zzna<Boolean> cC = new BooleanPreference(0, "cC", false);
    public static final zzna<Boolean> dd = new BooleanPreference(0, "dd", false);
    public static final zzna<Boolean> H = new BooleanPreference(0, "H", false);
    public static final zzna<Boolean> cO = new BooleanPreference(0, "cO", false);
    public static final zzna<Boolean> cP = new BooleanPreference(0, "cP", false);
    public static final zzna<String> bK = new StringPreference(0, "bK", "");
    public static final zzna<Integer> cp = new IntPreference(0, "cp", 0);
    public static final zzna<Integer> cq = new IntPreference(0, "cq", 0);
    public static final zzna<Long> cz = new LongPreference(0, "cz", 0L);
    public static final zzna<String> ab = new StringPreference(0, "ab", "");
    public static final zzna<String> bY = new StringPreference(0, "bY", "");
    public static void a(Object context) {}
    public static void a(Object context, JSONObject json) {}
}
