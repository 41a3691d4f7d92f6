/*
 * Loads and shows a rewarded video in-process through one com.facebook.ads.internal.b.h kept in c,
 * forwarding its callbacks to e_3. A single flag, d_3, marks a loaded ad that has not yet been
 * shown, closed or completed. Only c's load callback sets it, and it is cleared whenever c is
 * dropped, so c is non-null whenever d_3 is true. Reward data is kept in b_3.e and is also pushed
 * to c once the ad is loaded.
 */
package com.facebook.ads.internal.c;

import android.util.Log;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.b.a;
import com.facebook.ads.internal.protocol.AdPlacementType;

import unnamed.StringDecoder;

public class e implements c {

    final j b_3;
    private static final String a_3 = "";
    private com.facebook.ads.internal.b.h c;
    boolean d_3 = false;
    final S2SRewardedVideoAdExtendedListener e_3;

    public e(j adContext, com.facebook.ads.internal.c.a.c controllerListener, String sessionId) {
        this.b_3 = adContext;
        this.e_3 = new com.facebook.ads.internal.c.a.d(sessionId, controllerListener, this, adContext);
    }

    /**
     * Detaches c by giving it an empty a_2, passes the flag on to c.a and clears the loaded state;
     * a() passes true, while reloads and the close callback pass false.
     */
    private void a(boolean shouldFailIfShowing) {
        if (c != null) {
            c.a(new com.facebook.ads.internal.adapters.a_2() {
            });
            c.a(shouldFailIfShowing);
            c = null;
            d_3 = false;
        }
    }

    @Override
    public void a() {
        a(true);
    }

    public void a(RewardData rewardData) {
        b_3.e = rewardData;
        // Relies on the rule that d_3 being true implies a non-null c.
        if (d_3) {
            c.a(rewardData);
        }
    }

    public void a(String adData, boolean rewardServerCallbackEnabled) {
        try {
            if (!d_3 && c != null) {
                Log.w(a_3, StringDecoder.decode(""));
            }
            // a(false) clears d_3 only when c exists, so the flag is cleared again for the case
            // where c was already null.
            a(false);
            d_3 = false;
            // Unlike the interstitial request, no cache flags are given; the server-callback
            // setting and b_3.d are applied before c is built from this request.
            a adRequest_ = new a(
                    b_3.b,
                    com.facebook.ads.internal.protocol.e.m,
                    AdPlacementType.REWARDED_VIDEO,
                    com.facebook.ads.internal.protocol.d.b,
                    1);
            adRequest_.a(rewardServerCallbackEnabled);
            adRequest_.a(b_3.d);
            c = new com.facebook.ads.internal.b.h(b_3.a_3, adRequest_);

            c.a(new com.facebook.ads.internal.adapters.a_2() {
                @Override
                public void a(AdAdapter ad) {
                    e.this.d_3 = true;
                    e.this.e_3.onAdLoaded(e.this.b_3.a());
                }

                @Override
                public void a(View adView) {

                }

                @Override
                public void a(com.facebook.ads.internal.protocol.a adError) {
                    AdError error = AdError.getAdErrorFromWrapper(adError);
                    e.this.e_3.onError(e.this.b_3.a(), error);
                }

                @Override
                public void b() {
                    e.this.e_3.onLoggingImpression(e.this.b_3.a());
                }

                @Override
                public void a() {
                    e.this.e_3.onAdClicked(e.this.b_3.a());
                }

                @Override
                public void d() {
                    // Closing clears the loaded flag and notifies the listener before c is
                    // detached with a(false).
                    e.this.d_3 = false;
                    e.this.e_3.onRewardedVideoClosed();
                    e.this.a(false);
                }

                @Override
                public void e() {
                    e.this.e_3.onRewardedVideoActivityDestroyed();
                }

                @Override
                public void f() {
                    // Completion clears the loaded flag but keeps c, so b() and c() still read
                    // from it until the ad is closed.
                    e.this.d_3 = false;
                    e.this.e_3.onRewardedVideoCompleted();
                }
            });
            c.b(adData);
        } catch (Exception e) {
            Log.e(a_3, StringDecoder.decode(""), e);
            com.facebook.ads.internal.w.h.a.b(
                    b_3.a_3,
                    StringDecoder.decode(""),
                    com.facebook.ads.internal.w.h.b.i,
                    e);
            e_3.onError(
                    b_3.a(),
                    AdError.internalError(2004));
        }
    }

    /**
     * Showing requires the loaded flag. inputSource goes to c.h before c.e(), and the flag is then
     * cleared so a second call fails with SHOW_CALLED_BEFORE_LOAD_ERROR.
     */
    public boolean a(int inputSource) {
        if (!d_3) {
            e_3.onError(b_3.a(), AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
            return false;
        }
        if (c != null) {
            c.h.a(inputSource);
            c.e();
            d_3 = false;
            return true;
        } else {
            d_3 = false;
        }
        return false;
    }

    public long b() {
         return c != null ? c.h() : -1;
    }

    public boolean c() {
        return c == null || c.g();
    }

    public boolean d() {
        return d_3;
    }
}
