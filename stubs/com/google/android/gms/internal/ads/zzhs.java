// Stand-in for Google Mobile Ads internal type zzhs: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzhs {
    public static Object a() { return null; }
}
