/*
 * Loads and shows rewarded video ads through an adapter from the base class c, forwarding each
 * adapter event to a matching c_3 method. The four-argument a starts the k adapter with a listener
 * that stores a loaded ad in f. The no-argument a and a(RewardData) then work on that stored ad.
 */
package com.facebook.ads.internal.b;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.k;
import com.facebook.ads.internal.adapters.s;
import com.facebook.ads.internal.adapters.t;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.Map;

import unnamed.StringDecoder;

public class h extends c {

    public h(Context context, a listener) {
        super(context, listener);
    }

    @Override
    protected void a() {
        // Assumes f holds the loaded ad; a(h.g) is applied before b() is called.
        s rewardedVideoAd = (s) this.f;
        rewardedVideoAd.a(h.g);
        rewardedVideoAd.b();
    }

    /**
     * Throws IllegalStateException when no ad is loaded or the loaded ad is not a rewarded video;
     * otherwise it forwards the reward data to the ad.
     */
    public void a(RewardData rewardData) {
        if (this.f == null) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        } else if (this.f.getPlacementType() != AdPlacementType.REWARDED_VIDEO) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        } else {
            ((s) this.f).a(rewardData);
        }
    }

    @Override
    protected void a(AdAdapter adAdapter, com.facebook.ads.internal.m.c adQueue, com.facebook.ads.internal.m.a eventData, Map<String, Object> map) {
        ((k) adAdapter).a(this.b_3, new t() {
            @Override
            public void a() {
                h.this.c_3.h();
            }

            @Override
            public void a(s rewardedVideoAd) {
                h.this.f = rewardedVideoAd;
                h.this.c_3.a(rewardedVideoAd);
            }

            @Override
            public void a(s rewardedVideoAd, AdError adError) {
                // The adapter's own error is not passed on: c_3 always gets INTERNAL_ERROR, then
                // the adapter is dropped and i() runs.
                h.this.c_3.a(new com.facebook.ads.internal.protocol.a(AdErrorType.INTERNAL_ERROR, null));
                h.this.a(rewardedVideoAd);
                h.this.i();
            }

            @Override
            public void b() {
                h.this.c_3.k();
            }

            @Override
            public void b(s rewardedVideoAd) {
                h.this.c_3.a();
            }

            @Override
            public void c(s rewardedVideoAd) {
                h.this.c_3.b();
            }

            @Override
            public void d(s rewardedVideoAd) {
                h.this.c_3.g();
            }

            @Override
            public void e(s rewardedVideoAd) {
                h.this.c_3.i();
            }

            @Override
            public void f(s rewardedVideoAd) {
                h.this.c_3.j();
            }
        }, map, h.f, h.e);
    }

    @Override
    com.facebook.ads.internal.protocol.a c() {
        // Reports CLEAR_TEXT_SUPPORT_NOT_ALLOWED only when h.f is set and d() is false; otherwise
        // the result is null.
        if (h.f) {
            return d() ? null : new com.facebook.ads.internal.protocol.a(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
        }
        return null;
    }
}
