// Stand-in for Google Mobile Ads internal type zzasj: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.view.View;

public class zzasj extends zzasx implements zzasz {
    public zzasj_a a;
    public zzasj_f f;
    public zzasj(Object p0, zzarh p1, boolean p2) {}
    public zzasj(zzarh p0, boolean p1) {}
    public zzasj() {}
    public static void a(zzasj p0, View p1, zzait p2, int p3) {  }
}
