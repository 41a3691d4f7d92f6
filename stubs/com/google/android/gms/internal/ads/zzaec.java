// Stand-in for Google Mobile Ads internal type zzaec: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzaec extends zzadz {
    public zzaec(Object p0, Context p1, zzaol p2, zzadk p3) {}
    public zzaec(Context p0, zzaol p1, zzadk p2) {}
    public zzaec() {}
}
