// Stand-in for Google Mobile Ads internal type zzaoi: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaoi {
    public Object a;
    public static zzaoi a(zzaqw p0) { return null; }
    public void b(Object p0) {  }
}
