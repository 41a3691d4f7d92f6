// Stand-in for the object Google Mobile Ads' zzbp hands out as b: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.view.MotionEvent;

public class zzbp_b {
    public void a(MotionEvent p0) {  }
}
