// Stand-in for the object Google Mobile Ads' zzvf hands out as b: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzvf_b {
    public void d() {  }
}
