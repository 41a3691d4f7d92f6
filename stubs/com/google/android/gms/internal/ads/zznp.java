// Stand-in for Google Mobile Ads internal type zznp: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zznp {
    public static void a(Object p0, zznm p1) {  }
}
