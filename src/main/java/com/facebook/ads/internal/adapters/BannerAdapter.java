/*
 * Renders a banner ad payload taken from the request parameters in a view and reports the result
 * to a BannerAdapterListener. loadAd must run first. It stores its inputs and builds the view with
 * a callback that drives the impression tracker and turns URL loads into click actions. It then
 * creates the tracker, loads the markup and hands the loaded view to the listener. onDestroy
 * releases the view and its callback.
 */
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.s.c;
import com.facebook.ads.internal.view.c.a;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class BannerAdapter implements AdAdapter {

    static final String TAG = "";

    Context context;
    BannerAdapterListener listener;

    private String clientToken;
    private a adView;
    private Map<String, Object> params;
    private a.b viewListener;

    c eventLogger;
    m impressionTracker;

    public void loadAd(Context context, c eventLogger, com.facebook.ads.internal.protocol.d adRequestConfig, BannerAdapterListener listener, Map<String, Object> params) {

        this.context = context;
        this.eventLogger = eventLogger;
        this.listener = listener;
        this.params = params;

        com.facebook.ads.internal.m.d adSettings = (com.facebook.ads.internal.m.d) this.params.get(StringDecoder.decryptString(""));
        final l adPayload = l.a((JSONObject) this.params.get(StringDecoder.decryptString("")));
        clientToken = adPayload.getClientToken();

        // When handleAction returns true, the load ends with internal error 2006 and no view,
        // tracker or callback is created, so onDestroy later has nothing to release.
        if (com.facebook.ads.internal.action.ActionUtils.handleAction(this.context, adPayload, this.eventLogger))
        {
            this.listener.onBannerError(this, AdError.internalError(2006));
            return;
        }

        // Kept in a field because the view only receives a WeakReference to it; without this
        // strong reference the callback could be garbage-collected and view events would be lost.
        viewListener = new a.c() {

            @Override
            public void b () {
                if (impressionTracker != null) {
                    impressionTracker.a();
                }
            }

            @Override
            public void a () {
                BannerAdapter.this.impressionTracker.b();
            }

            @Override
            public void a(String url, Map<String, String> extraParameters) {
                Uri uri = Uri.parse(url);
                // The listener hears of a click only for a URL whose scheme matches the decoded
                // string and whose authority ActionFactory knows; an action is still built for
                // every URL.
                if (StringDecoder.decryptString("").equals(uri.getScheme()) && com.facebook.ads.internal.action.ActionFactory.isKnownAuthority(uri.getAuthority()) && BannerAdapter.this.listener != null) {
                    BannerAdapter.this.listener.onBannerAdClicked(BannerAdapter.this);
                }

                com.facebook.ads.internal.action.b action = com.facebook.ads.internal.action.ActionFactory.create(BannerAdapter.this.context, BannerAdapter.this.eventLogger, adPayload.getClientToken(), uri, extraParameters);
                if (action != null) {
                    // A failing action is logged and swallowed, so the view callback does not
                    // throw.
                    try {
                        action.a();
                    } catch (Exception e) {
                        Log.e(TAG, StringDecoder.decryptString(""), e);
                    }
                }
            }

        };

        adView = new a(this.context, new WeakReference(viewListener), adSettings.f());
        adView.a(adSettings.h(), adSettings.i());

        VisibilityListener visibilityListener = new VisibilityListener(this);
        // Built from the view and its viewability checker, and primed with the payload before any
        // markup is loaded.
        impressionTracker = new m(this.context, this.eventLogger, adView, adView.getViewabilityChecker(), visibilityListener);
        impressionTracker.a(adPayload);

        adView.loadDataWithBaseURL(com.facebook.ads.internal.w.e.b.a(), adPayload.c(), StringDecoder.decryptString(""), StringDecoder.decryptString(""), null);

        if (this.listener != null) {
            this.listener.onBannerAdLoaded(this, adView);
        }

    }

    @Override
    public String getClientToken() { return clientToken; }

    @Override
    public final AdPlacementType getPlacementType() {
        return AdPlacementType.BANNER;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
            viewListener = null;
        }
    }

}
