// Stand-in for Google Mobile Ads internal type zzi: only the members the project uses.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarg;

public class zzi {
    public Object c;
    public zzbw e;
    public Object k;
    public zzaqw a(zzaji p0, zzx p1, zzait p2) throws zzarg { return null; }
    public void b(zzaqw p0) {  }
    public void zzb(zzajh p0) {  }
}
