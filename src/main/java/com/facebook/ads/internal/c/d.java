/*
 * Loads and shows an interstitial in-process, with no service involved, through one
 * com.facebook.ads.internal.b.f kept in b_3. The anonymous a_2 attached on each load turns that
 * object's callbacks into calls on f_3 and keeps two flags. The flag c is set once the ad has
 * loaded and is cleared when the ad is shown or replaced, and d_3 is set while the ad is showing.
 * Callers load with a(EnumSet, String), show with e() only after a load callback, and drop
 * everything with a().
 */
package com.facebook.ads.internal.c;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.errorreporting.a;

import java.util.EnumSet;

import unnamed.StringDecoder;

public class d implements c {

    private com.facebook.ads.internal.b.f b_3;
    /**
     * True only between the load callback and the next e(), reload or a(); e() refuses to show
     * while it is false.
     */
    private boolean c;
    /**
     * True from a successful e() until the dismiss or activity-destroyed callback; while it is
     * set, a new load is refused.
     */
    private boolean d_3;
    private final g e;
    private static final String a_3 = "";

    private final InterstitialAdExtendedListener f_3;

    public d(g adContext, com.facebook.ads.internal.c.a.c parentController, String sessionId) {
        this.e = adContext;
        this.f_3 = new com.facebook.ads.internal.c.a.b(sessionId, parentController, this);
    }

    @Override
    public void a() {
        // An empty a_2 is handed over first so the old load listener no longer flips c or d_3 or
        // reaches f_3; then both flags are reset.
        if (this.b_3 != null) {
            this.b_3.a(new com.facebook.ads.internal.adapters.a_2() {
            });
            this.b_3.a(true);
            this.b_3 = null;
            this.c = false;
            this.d_3 = false;
        }
    }

    public void a(EnumSet<CacheFlag> cacheFlags, String adData) {
        // A previous load is still pending: no load callback has set c yet, but b_3 exists and is
        // about to be replaced.
        if (!c && this.b_3 != null) {
            Log.w(a_3, StringDecoder.decode(""));
        }
        c = false;
        // While the ad is showing, the current b_3 is left alone, the fault is reported, and the
        // listener gets LOAD_CALLED_WHILE_SHOWING_AD instead of a new load.
        if (this.d_3) {
            a.b(
                    e.a_3,
                    StringDecoder.decode(""),
                    com.facebook.ads.internal.w.h.b.f,
                    new com.facebook.ads.internal.protocol.b(
                            AdErrorType.NO_ADAPTER_ON_LOAD,
                            StringDecoder.decode("")));
            this.f_3.onError(
                    this.e.a(),
                    new AdError(
                            AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD.getErrorCode(),
                            AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD.getDefaultErrorMessage()));
        } else {
            // Any earlier object is detached and its f() is called before the next one is built,
            // so b_3 holds one object at a time.
            if (this.b_3 != null) {
                this.b_3.a(new com.facebook.ads.internal.adapters.a_2() {
                });
                this.b_3.f();
                this.b_3 = null;
            }
            DisplayMetrics displayMetrics =
                    e.a_3.getResources().getDisplayMetrics();
            com.facebook.ads.internal.b.a adRequest = new com.facebook.ads.internal.b.a(
                    e.b,
                    com.facebook.ads.internal.protocol.f.a(displayMetrics),
                    AdPlacementType.INTERSTITIAL,
                    com.facebook.ads.internal.protocol.d.b,
                    1,
                    cacheFlags);
            adRequest.a(e.d);
            b_3 = new com.facebook.ads.internal.b.f(e.a_3, adRequest);
            b_3.a(new com.facebook.ads.internal.adapters.a_2() {
                @Override
                public void a(AdAdapter ad) {
                    d.this.c = true;
                    d.this.f_3.onAdLoaded(d.this.e.a());
                }

                @Override
                public void a(View view) {
                }

                @Override
                public void a() {
                    d.this.f_3.onAdClicked(d.this.e.a());
                }

                @Override
                public void b() {
                    d.this.f_3.onLoggingImpression(d.this.e.a());
                }

                // Dismissal clears the showing flag and discards b_3 before notifying, so
                // afterwards c() returns true and b() returns -1.
                @Override
                public void d() {
                    d.this.d_3 = false;
                    if (d.this.b_3 != null) {
                        d.this.b_3.a(new com.facebook.ads.internal.adapters.a_2() {
                        });
                        d.this.b_3.f();
                        d.this.b_3 = null;
                    }
                    d.this.f_3.onInterstitialDismissed(d.this.e.a());
                }

                @Override
                public void e() {
                    d.this.f_3.onInterstitialDisplayed(d.this.e.a());
                }

                @Override
                public void f() {
                    // Activity destruction only clears the showing flag; b_3 is kept.
                    d.this.d_3 = false;
                    d.this.f_3.onInterstitialActivityDestroyed();
                }

                @Override
                public void a(com.facebook.ads.internal.protocol.a error) {
                    d.this.f_3.onError(d.this.e.a(), AdError.getAdErrorFromWrapper(error));
                }
            });
            // Starts the load; success or failure arrives later through the listener above.
            b_3.b(adData);
        }
    }

    public long b() {
        return b_3 != null ? b_3.h() : -1;
    }

    public boolean c() {
        return b_3 == null || b_3.g();
    }

    public boolean d() {
        return c;
    }

    /**
     * When c is false, for example right after construction or after a previous show, the listener
     * gets SHOW_CALLED_BEFORE_LOAD_ERROR and false is returned. Otherwise b_3.e() runs, d_3
     * becomes true and c becomes false, so a second call without reloading fails the same way.
     */
    public boolean e() {
        if (!c) {
            f_3.onError(e.a(), AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
            return false;
        }
        if (b_3 != null) {
            b_3.e();
            d_3 = true;
            c = false;
            return true;
        }
        // Reached only when c is true but b_3 is null; the fault is reported, then surfaced to the
        // listener as the same show-before-load error.
        a.b(
                e.a_3,
                StringDecoder.decode(""),
                com.facebook.ads.internal.w.h.b.g,
                new com.facebook.ads.internal.protocol.b(
                        AdErrorType.INTERSTITIAL_CONTROLLER_IS_NULL,
                        AdErrorType.INTERSTITIAL_CONTROLLER_IS_NULL.getDefaultErrorMessage()));
        f_3.onError(e.a(), AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
        return false;
    }
}
