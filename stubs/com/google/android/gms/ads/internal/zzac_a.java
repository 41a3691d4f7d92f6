// Stand-in for the object Google Mobile Ads' zzac hands out as a: only the members the project uses.
package com.google.android.gms.ads.internal;

public class zzac_a {
    public void onAdClicked() {  }
}
