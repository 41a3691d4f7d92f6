// Stand-in for the object Google Mobile Ads' zzos hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzos_a {
    public void h() {  }
    public void i() {  }
}
