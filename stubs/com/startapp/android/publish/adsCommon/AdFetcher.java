// Stand-in for the StartApp SDK's ad fetch step: send the request, handle the response, report a failure.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.common.model.GetAdRequest;

public abstract class AdFetcher {
    protected final Context context;
    protected final Ad ad;
    protected final AdPreferences adPreferences;
    protected final AdEventListener adListener;
    private final AdPreferences.Placement placement;
    protected String errorMessage;

    public AdFetcher(Context context, Ad ad, AdPreferences adPreferences, AdEventListener adListener,
                     AdPreferences.Placement placement) {
        this.context = context;
        this.ad = ad;
        this.adPreferences = adPreferences;
        this.adListener = adListener;
        this.placement = placement;
    }

    public abstract Object sendAdRequest();

    public abstract boolean handleResponse(Object response);

    protected boolean loadAd() {
        return handleResponse(sendAdRequest());
    }

    protected GetAdRequest getAdRequest() {
        return new GetAdRequest();
    }

    protected AdPreferences.Placement getPlacement() {
        return placement;
    }

    public void onLoadFinished(Boolean success) {
        if (!success) {
            adListener.onFailedToReceiveAd(ad);
        }
    }
}
