// Stand-in for the object Google Mobile Ads' zzjr hands out as g: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzjr_g {
    public zzagz a(Context p0, zzxn p1) { return null; }
}
