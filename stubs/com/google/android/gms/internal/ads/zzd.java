// Stand-in for Google Mobile Ads internal type zzd: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzd {
    public void a() {  }
    public static Object a(zzd p0) { return null; }
    public static Object b(zzd p0) { return null; }
}
