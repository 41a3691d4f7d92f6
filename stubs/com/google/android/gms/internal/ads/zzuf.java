// Stand-in for Google Mobile Ads internal type zzuf: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzuf extends zzuu {
    public zzuf_a a;
    public zzuf(Object p0, Context p1, zzang p2) {}
    public zzuf(Context p0, zzang p1) {}
    public zzuf() {}
}
