// Stand-in for Google Mobile Ads internal type zzaed: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzaed extends zzadz {
    public zzaed(Object p0, Context p1, zzang p2, zzaol p3, zzadk p4) {}
    public zzaed(Context p0, zzang p1, zzaol p2, zzadk p3) {}
    public zzaed() {}
}
