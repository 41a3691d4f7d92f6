// Stand-in for Google Mobile Ads internal type zzabv: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzabv {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public static Object a(Object p0) { return null; }
    public static void a(zzabv p0, zzos p1, String p2) {  }
    public void a(int p0, boolean p1) {  }
}
