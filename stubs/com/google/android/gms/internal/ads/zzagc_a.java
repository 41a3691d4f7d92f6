// Stand-in for the object Google Mobile Ads' zzagc hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzagc_a {
    public Object get(Context p0) { return null; }
    public void put(Context p0, Object p1) {  }
}
