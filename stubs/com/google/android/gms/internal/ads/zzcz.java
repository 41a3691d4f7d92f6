// Stand-in for Google Mobile Ads internal type zzcz: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Method;

public class zzcz {
    public Object a;
    public static Method a(Object p0, Object p1) { return null; }
    public static void a(zzcz p0) {  }
    public void a(int p0, boolean p1) {  }
    public static boolean a(int p0, zzba p1) { return false; }
    public zzba b(int p0, boolean p1) { return null; }
}
