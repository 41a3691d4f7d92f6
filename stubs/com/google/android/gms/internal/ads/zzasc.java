// Stand-in for Google Mobile Ads internal type zzasc: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.view.ViewTreeObserver;
import com.google.android.gms.ads.internal.zzx;

public class zzasc {
    public void a(Object p0) {  }
    public void a(ViewTreeObserver.OnGlobalLayoutListener p0, Object p1) {  }
    public void a(Object p0, Object p1, Object p2, Object p3, Object p4, boolean p5, Object p6, zzx p7, Object p8, Object p9) {  }
}
