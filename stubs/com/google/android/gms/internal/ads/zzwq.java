// Stand-in for Google Mobile Ads internal type zzwq: only the members the project uses.
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public class zzwq {
    public static zzwq_a a(zzwq p0) throws JSONException { return null; }
    public static void a(zzwq p0, zzvs p1, zzwb p2, Object p3, zzaoj p4) {  }
}
