// Stand-in for the object Google Mobile Ads' zzvs hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzvs_a {
    public void c() {  }
}
