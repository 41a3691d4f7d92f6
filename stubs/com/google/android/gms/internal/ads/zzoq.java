// Stand-in for Google Mobile Ads internal type zzoq: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzoq {
    public static Object a(zzoq p0) { return null; }
    public static void b(zzoq p0) {  }
    public Object j() { return null; }
}
