// Stand-in for Google Mobile Ads internal type zzpp: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import android.view.View;

public class zzpp {
    public static Object a;
    public static boolean a(zzpp p0, Object p1) { return false; }
    public void onClick(View p0) {  }
    public void onTouch(Object p0, MotionEvent p1) {  }
}
