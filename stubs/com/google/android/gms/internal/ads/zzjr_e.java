// Stand-in for the object Google Mobile Ads' zzjr hands out as e: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class zzjr_e {
    public zzqa a(Context p0, FrameLayout p1, FrameLayout p2) { return null; }
}
