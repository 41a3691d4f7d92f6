// Stand-in for Google Play services InterstitialAd: only the members the project uses.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Object p0, Context p1) {}
    public InterstitialAd(Context p0) {}
    public InterstitialAd() {}
    public boolean isLoaded() { return false; }
    public Object setAdListener(Object p0) { return null; }
    public void setAdUnitId(String p0) {  }
    public void show() {  }
}
