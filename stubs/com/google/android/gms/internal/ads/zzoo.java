// Stand-in for Google Mobile Ads internal type zzoo: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzoo {
    public static Object a(zzoo p0) { return null; }
    public static void b(zzoo p0) {  }
    public Object j() { return null; }
}
