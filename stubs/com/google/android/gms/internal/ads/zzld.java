// Stand-in for Google Mobile Ads internal type zzld: only the members the project uses.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public class zzld {
    public Object createBannerAdManager(IObjectWrapper p0, zzjn p1, String p2, zzxn p3, int p4) { return null; }
    public Object createInterstitialAdManager(IObjectWrapper p0, zzjn p1, String p2, zzxn p3, int p4) { return null; }
    public Object createNativeAdViewDelegate(IObjectWrapper p0, IObjectWrapper p1) { return null; }
    public Object createRewardedVideoAd(IObjectWrapper p0, zzxn p1, int p2) { return null; }
    public Object createSearchAdManager(IObjectWrapper p0, zzjn p1, String p2, int p3) { return null; }
}
