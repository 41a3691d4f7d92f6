// Stand-in for Google Mobile Ads internal type zzalk: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzalk {
    public Object a;
    public static void a(Context p0, String p1, boolean p2, boolean p3) {  }
    public boolean a(Context p0, String p1, String p2) { return false; }
    public void a(Context p0, String p1, String p2, String p3) {  }
    public boolean b() { return false; }
    public boolean b(Context p0, String p1, String p2) { return false; }
    public void c(Context p0, String p1, String p2) {  }
}
