// Stand-in for Google Mobile Ads internal type zzav: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzav {
    public zzav(Object p0, int p1, String p2, zzz p3, zzy p4) {}
    public zzav(int p0, String p1, zzz p2, zzy p3) {}
    public zzav() {}
    public byte[] a() throws zza { return null; }
    public void a(Object p0) {  }
    public void a(String p0) {  }
    public Map<String, String> b() throws zza { return null; }
}
