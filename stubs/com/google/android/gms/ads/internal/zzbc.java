// Stand-in for Google Mobile Ads internal type zzbc: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.zzaeg;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzov;

public class zzbc {
    public zzbc_a a;
    public Object b;
    public Object c;
    public zzbc_e e;
    public Object i;
    public zzbc_j j;
    public Object k;
    public zzbc(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, boolean p7) {}
    public zzbc(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, boolean p6) {}
    public zzbc() {}
    public static zzov a(Object p0) throws RemoteException { return null; }
    public void a(int p0, boolean p1) throws RemoteException {  }
    public static void a(Object p0, Object p1) {  }
    public void i() {  }
    public void zza(zzaeg p0, Object p1) {  }
    public void zza(Object p0) {  }
    public void zzb(zzajh p0) {  }
}
