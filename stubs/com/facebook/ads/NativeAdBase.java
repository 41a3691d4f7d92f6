// Stand-in for the Facebook Audience Network SDK's NativeAdBase: loads no real ad, answers onAdLoaded with empty texts.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase implements Ad {
    /** Tells which views to leave out when collecting an ad's clickable views. */
    public interface ViewTraversalPredicate extends com.facebook.ads.internal.t.e.c {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    NativeAdListener listener;
    private boolean impressionLogged;

    /**
     * Ignores context and placement id, which the real SDK uses to request the ad.
     */
    NativeAdBase(Context context, String placementId) {
    }

    /** Leaves out the ad-choices and ad-options marks. */
    public static ViewTraversalPredicate getViewTraversalPredicate() {
        return new ViewTraversalPredicate() {
            @Override
            public boolean a(View view) {
                return view instanceof AdChoicesView || view instanceof AdOptionsView;
            }
        };
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded(NativeAdBase.this);
            }
        });
    }

    public String getAdHeadline() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdvertiserName() {
        return "";
    }

    /**
     * Logs the impression as soon as views are registered; the real SDK waits until the ad is seen
     * on screen.
     */
    void register(View view, List<View> clickableViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(NativeAdBase.this);
            }
        };
        view.setOnClickListener(click);
        if (clickableViews != null) {
            for (View v : clickableViews) v.setOnClickListener(click);
        }
        if (!impressionLogged && listener != null) {
            impressionLogged = true;
            listener.onLoggingImpression(this);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
