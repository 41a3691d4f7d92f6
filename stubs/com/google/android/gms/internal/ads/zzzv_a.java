// Stand-in for the object Google Mobile Ads' zzzv hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

public class zzzv_a {
    public void onAdClosed(zzzv p0) {  }
    public void onAdOpened(zzzv p0) {  }
}
