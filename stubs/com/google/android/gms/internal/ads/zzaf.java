// Stand-in for Google Mobile Ads internal type zzaf: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaf {
    public static boolean a;
    public static void a(String p0, Integer p1, String p2) {  }
    public static void b(String p0, String p1) {  }
    public static void c(String p0, String p1) {  }
}
