// Stand-in for the object Google Mobile Ads' zzvw hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzvw_a {
    public void a(zzuu p0) {  }
}
