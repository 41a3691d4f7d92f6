// Stand-in for Google Mobile Ads internal type zzdi: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzdi {
    public static void a(zzdi p0) {  }
}
