// Stand-in for the object Google Mobile Ads' zzaqx hands out as d: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaqx_d {
    public void a() {  }
}
