// Stand-in for Google Mobile Ads internal type zzfp: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzfp {
    public static void a(Object p0) {  }
}
