// Stand-in for the Facebook Audience Network SDK's interstitial state holder read by its controller.
package com.facebook.ads.internal.c;

import android.content.Context;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

public class g {
    public final Context a_3;
    public final String b;
    public InterstitialAdListener c;
    public String d;
    public EnumSet<CacheFlag> e;
    public String f;
    public long g;
    private InterstitialAd ad;

    public g(Context context, String placementId) {
        this.a_3 = context;
        this.b = placementId;
    }

    public InterstitialAd a() {
        return ad;
    }

    public void a(InterstitialAd ad) {
        this.ad = ad;
    }
}
