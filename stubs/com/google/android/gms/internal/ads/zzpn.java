// Stand-in for Google Mobile Ads internal type zzpn: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import android.view.View;

public class zzpn {
    public void onClick(View p0) {  }
    public void onTouch(Object p0, MotionEvent p1) {  }
}
