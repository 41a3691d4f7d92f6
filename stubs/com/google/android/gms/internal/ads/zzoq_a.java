// Stand-in for the object Google Mobile Ads' zzoq hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzoq_a {
    public void h() {  }
    public void i() {  }
    public void k() {  }
}
