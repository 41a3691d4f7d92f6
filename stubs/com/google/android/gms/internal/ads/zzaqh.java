// Stand-in for Google Mobile Ads internal type zzaqh: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzaqh {
    public static void a(zzaqh p0, String p1, Map p2) {  }
    public static String b(String p0) { return null; }
}
