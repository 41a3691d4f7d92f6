// Stand-in for Google Mobile Ads internal type zzyq: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzyq {
    public static Object a(zzyq p0) { return null; }
}
