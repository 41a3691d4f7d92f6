// Stand-in for Google Mobile Ads internal type zzzv: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzzv {
    public static zzzv_a a(zzzv p0) { return null; }
    public static Object b(zzzv p0) { return null; }
}
