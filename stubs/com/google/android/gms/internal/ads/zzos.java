// Stand-in for Google Mobile Ads internal type zzos: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzos {
    public static zzos_a a(zzos p0) { return null; }
    public static void b(zzos p0) {  }
    public void c(String p0) {  }
}
