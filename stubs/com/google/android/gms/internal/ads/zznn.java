// Stand-in for Google Mobile Ads internal type zznn: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zznn {
    public static void a(zznn p0) {  }
}
