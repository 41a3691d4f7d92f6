// Stand-in for Google Mobile Ads internal type zzr: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzr<T> {
    public String b;
    public Object d;
    public zzy e;
    public static zzr_a a(Object p0) { return null; }
    public void b(String p0) {  }
    public void c(String p0) {  }
}
