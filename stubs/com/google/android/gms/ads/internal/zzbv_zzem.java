// Stand-in for the object Google Mobile Ads' zzbv hands out as zzem: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.CookieManager;
import com.google.android.gms.internal.ads.zzaqw;

public class zzbv_zzem {
    public Object a(zzaqw p0, boolean p1) { return null; }
    public Drawable a(Object p0, Bitmap p1, Object p2, Object p3) { return null; }
    public CookieManager c(Object p0) { return null; }
}
