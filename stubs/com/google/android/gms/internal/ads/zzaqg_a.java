// Stand-in for the object Google Mobile Ads' zzaqg hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzaqg_a {
    public void remove(zzaqe p0) {  }
}
