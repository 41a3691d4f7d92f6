// Stand-in for Google Mobile Ads internal type zzais: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzais {
    public static void a(String p0) {  }
}
