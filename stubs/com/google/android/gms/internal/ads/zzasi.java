// Stand-in for Google Mobile Ads internal type zzasi: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzasi {
    public static Object a() { return null; }
    public static Object b() { return null; }
}
