// Stand-in for Google Mobile Ads internal type zzgk: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.view.View;
import unnamed.Dimensions;

public class zzgk {
    public zzgk_d d;
    public zzgk_e e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public String m;
    public boolean n;
    public Dimensions a(View p0, zzge p1) { return null; }
}
