// Stand-in for Google Mobile Ads internal type zzbc: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzaeg;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzov;

public class zzbc {
    public Object a;
    public Object b;
    public Object c;
    public Object e;
    public Object i;
    public Object j;
    public Object k;
    public static zzov a(Object p0) { return null; }
    public void a(int p0, boolean p1) {  }
    public static void a(Object p0, Object p1) {  }
    public void i() {  }
    public void zza(zzaeg p0, Object p1) {  }
    public void zza(Object p0) {  }
    public void zzb(zzajh p0) {  }
}
