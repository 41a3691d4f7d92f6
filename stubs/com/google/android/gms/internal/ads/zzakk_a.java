// Stand-in for the object Google Mobile Ads' zzakk hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzakk_a {
    public void post(Object p0) {  }
    public void postDelayed(Object p0, long p1) {  }
    public void removeCallbacks(Object p0) {  }
}
