// Stand-in for the object Google Mobile Ads' zzamh hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

public class zzamh_a {
    public Bitmap get(Integer p0) { return null; }
}
