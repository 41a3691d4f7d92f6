// Stand-in for Google Mobile Ads internal type zzox: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public interface zzox {
    void a();
    void a(MotionEvent p0);
}
