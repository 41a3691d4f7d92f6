// Stand-in for the Facebook Audience Network SDK's rewarded video state holder read by its in-process session.
package com.facebook.ads.internal.c;

import android.content.Context;

import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;

public class j {
    public final Context a_3;
    public final String b;
    public String d;
    public RewardData e;
    private RewardedVideoAd ad;

    public j(Context context, String placementId) {
        this.a_3 = context;
        this.b = placementId;
    }

    public RewardedVideoAd a() {
        return ad;
    }

    public void a(RewardedVideoAd ad) {
        this.ad = ad;
    }
}
