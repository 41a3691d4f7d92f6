// Stand-in for Google Mobile Ads internal type zzeg: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzeg {
    public static void a(zzeg p0) {  }
}
