// Stand-in for Google Mobile Ads internal type zzaqx: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.view.View;

public class zzaqx {
    public zzaqx_a a;
    public zzaqx_d d;
    public static void a(zzaqx p0, View p1, zzait p2, int p3) {  }
}
