// Stand-in for Google Mobile Ads internal type zzamy: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzamy {
    public static void a() {  }
    public static void a(boolean p0) {  }
    public void a(String p0) {  }
}
