/*
 * Drives an interstitial either through a bound service by messages or, when a(Context) refuses
 * the service, through a local d held in f. Loading packs e_4's values into message 1010, showing
 * sends 1011, and ending a session sends 1012. The service's replies come back through a(Message)
 * on the main thread, which updates the state machine d inherited from b and then calls the
 * listener in e_4.c. Once f exists, load, show, loaded and expiry checks all go to it instead of
 * the service.
 */
package com.facebook.ads.internal.c;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.errorreporting.a;

import java.util.EnumSet;

import unnamed.StringDecoder;

/**
 * A controller that manages full-screen interstitial ads
 */
public class f extends b {

    private final g e_4;

    private d f;

    public f(g adContext) {
        super(adContext.a_3.getApplicationContext());
        this.e_4 = adContext;
    }

    /**
     * Reset the current service session
     */
    private void h() {
        // Sends 1012 first, then calls b_3.b() and passes null to e_4.a; every caller runs this
        // only when b_3.b_3 is set.
        a(1012, null);
        b_3.b();
        this.e_4.a(null);
    }

    @Override
    Message a() {
        // Each value goes under its own key: the placement e_4.b, the session c_3, the bridge id
        // e_4.f, e_4.d, the cache flags as a Serializable, and the shared AdInternalSettings.a_3
        // bundle.
        Message loadMsg = Message.obtain(null, 1010);
        loadMsg.getData().putString(StringDecoder.decode(""), e_4.b);
        loadMsg.getData().putString(StringDecoder.decode(""), c_3);
        loadMsg.getData().putString(StringDecoder.decode(""), this.e_4.f);
        loadMsg.getData().putString(StringDecoder.decode(""), this.e_4.d);
        loadMsg.getData().putSerializable(StringDecoder.decode(""), this.e_4.e);
        loadMsg.getData().putBundle(StringDecoder.decode(""), AdInternalSettings.a_3);

        return loadMsg;
    }

    @Override
    public void a(Message msg) {
        // Captured before the first switch, so case 1020 can pass null to e_4.a and the onAdLoaded
        // call in the second switch still gets this instance.
        final InterstitialAd adListener = this.e_4.a();

        // Report and ignore messages without an ad instance
        if (adListener == null) {
            a.b(
                    a_3,
                    StringDecoder.decode(""),
                    com.facebook.ads.internal.w.h.b.n,
                    new Exception(
                            StringDecoder.decode("")));
            return;
        }

        switch (msg.what) {
            // The service returned an error
            case 10:
            case 1023:
                // Both error codes end with a return, so the second switch never runs for them;
                // the listener hears of the error only through onError below.
                this.d.a(a_2.a.g);
                if (b_3.b_3) {
                    h();
                }
                Bundle data = msg.getData().getBundle(StringDecoder.decode(""));

                if (data != null) {
                    int errorCode = data.getInt(StringDecoder.decode(""));
                    String errorMessage = data.getString(StringDecoder.decode(""));
                    // Tell the listener that an error occurred
                    if (this.e_4.c != null) {
                        this.e_4.c.onError(adListener, new AdError(errorCode, errorMessage));
                    } else {
                        Log.e(
                                StringDecoder.decode(""),
                                errorMessage);
                    }
                } else {
                    a.b(
                            a_3,
                            StringDecoder.decode(""),
                            com.facebook.ads.internal.w.h.b.m,
                            new Exception(
                                    StringDecoder.decode("")
                                            + msg));
                }

                this.e_4.a(null);
                return;
            // The interstitial finished loading the ad
            case 1020:
                this.d.a(a_2.a.c);
                // Store expiration time until we show the ad
                Bundle expirationData = msg.getData().getBundle(StringDecoder.decode(""));
                // The expiration stored in e_4.g is what g() later compares against.
                if (expirationData != null) {
                    this.e_4.g =
                            expirationData.getLong(StringDecoder.decode(""));
                } else {
                    a.b(
                            a_3,
                            StringDecoder.decode(""),
                            com.facebook.ads.internal.w.h.b.m,
                            new Exception(
                                    StringDecoder.decode("")
                                            + msg));
                }

                this.e_4.a(null);
                break;
            // The interstitial was dismissed by the user
            case 1022:
                // Dismissal advances the state and ends the service session when bound, then falls
                // through to onInterstitialDismissed in the second switch.
                this.d.a(a_2.a.e);
                if (b_3.b_3) {
                    h();
                }
                break;
            // Codes 1015 to 1017 only call b_3.a with a string and reach no listener, since the
            // second switch has no case for them.
            case 1015:
                this.b_3.a(StringDecoder.decode(""));
                break;
            case 1016:
                this.b_3.a(StringDecoder.decode(""));
                break;
            case 1017:
                this.b_3.a(StringDecoder.decode(""));
                break;
            default:
                break;
        }

        if (this.e_4.c == null) {
            return;
        }

        switch (msg.what) {
            case 1020:
                this.e_4.c.onAdLoaded(adListener);
                break;
            case 1024:
                this.e_4.c.onAdClicked(adListener);
                break;
            case 1026:
                if (this.e_4.c instanceof InterstitialAdExtendedListener) {
                    ((InterstitialAdExtendedListener) this.e_4.c).onInterstitialActivityDestroyed();
                }
                break;
            case 1022:
                this.e_4.c.onInterstitialDismissed(adListener);
                break;
            case 1025:
                this.e_4.c.onLoggingImpression(adListener);
                break;
            case 1021:
                this.e_4.c.onInterstitialDisplayed(adListener);
                break;
            default:
                return;
        }
    }

    @Override
    public void c() {
        // Builds the local controller with this as its parent and the same session id, then loads
        // with the flags and bridge id stored by the load method.
        f = new d(e_4, this, c_3);
        f.a(e_4.e, e_4.f);
    }

    public void a(
            InterstitialAd adListener,
            EnumSet<CacheFlag> cacheFlags,
            String bridgeIdentifier) {
        // A non-null wrapper means a dependency check failed; it becomes error 10 through a(int,
        // AdErrorType, String), which reaches case 10 of a(Message) on the main thread.
        com.facebook.ads.internal.protocol.a adErrorWrapper = com.facebook.ads.internal.b.e.a(a_3,
                Integer.valueOf(0),
                Integer.valueOf(1));
        if (adErrorWrapper != null) {
            a(
                    10,
                    AdErrorType.MISSING_DEPENDENCIES_ERROR,
                    adErrorWrapper.b());
            return;
        }

        // Stop if the state change is refused
        if (d.a(a_2.a.b, StringDecoder.decode(""))) {
            return;
        }

        this.e_4.a(adListener);

        // Once a local controller exists, every later load reuses it and skips the service path.
        if (f != null) {
            f.a(cacheFlags, bridgeIdentifier);
            return;
        }

        this.e_4.e = cacheFlags;
        this.e_4.f = bridgeIdentifier;

        // Load without the service if it can't be used
        if (!a(e_4.a_3)) {
            c();
            return;
        }

        // Send the start ad message
        if (b_3.b_3) {
            // If bound, we can directly send the message
            b();
        } else {
            // If not bound, we need to wait until we can send the message
            b_3.c = true;
            b_3.a();
        }
    }

    public boolean a(InterstitialAd interstitialAdEvent) {
        if (d.a(a_2.a.d, StringDecoder.decode(""))) {
            return false;
        }

        this.e_4.a(interstitialAdEvent);

        // When bound, 1011 is sent and true is returned at once; display is reported later by
        // message 1021.
        if (this.b_3.b_3) {
            this.a(1011, null);
            return true;
        }
        // Fallback interstitial controller
        if (f != null) {
            return f.e();
        }

        // Without a local controller, this reports that show was called before load
        f = new d(e_4, this, c_3);
        f.e();
        return false;
    }

    @Override
    public void d() {
        // Moves to state a_2.a.f last, which is the state b's e() checks to skip its own error
        // report and cleanup.
        if (b_3.b_3) {
            h();
        }
        if (f != null) {
            f.a();
        }
        d.a(a_2.a.f);
    }

    public boolean f() {
        // Without a local controller, "loaded" means the state machine is in a_2.a.c, the state
        // set when message 1020 arrived.
        return f != null ? f.d() : d.a_3 == a_2.a.c;
    }

    /**
     * For example, with e_4.g at 5000, a v.a() of 6000 gives true and 4000 gives false; while
     * e_4.g is 0 or below, the result is false.
     */
    public boolean g() {
        if (f != null) {
            return f.c();
        }
        // Invalidated if expiration is set and currentTime is after expiration time
        return this.e_4.g > 0 && v.a() > this.e_4.g;
    }
}
