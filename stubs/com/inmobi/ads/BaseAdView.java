// Stand-in for the InMobi SDK's base of the viewability decorators: holds the ad they track; by itself it shows nothing.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAdView implements AdComponent {
    protected final AdContainer baseAd;

    protected BaseAdView() {
        this(null);
    }

    protected BaseAdView(AdContainer baseAd) {
        this.baseAd = baseAd;
    }

    public View getPrimaryView() {
        return null;
    }

    public View renderView(View view, ViewGroup parent, boolean forceRerender) {
        return null;
    }

    public View getView() {
        return null;
    }

    public ViewState getViewState() {
        return null;
    }

    public AdConfig getConfig() {
        return null;
    }

    public void trackViews(View... views) {
    }

    public void pauseTracking() {
    }

    public void onEvent(int code) {
    }

    public void onAdEvent(Context context, int code) {
    }

    public void release() {
    }
}
