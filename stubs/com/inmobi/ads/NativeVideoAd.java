// Stand-in for the InMobi SDK's native video ad container: a native ad whose media is a video in a wrapper view.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

public class NativeVideoAd extends AdData {
    public boolean looping;
    private View videoContainerView;

    public NativeVideoAd(Context context, AdContainer.RenderingProperties renderingProperties) {
        super(context, renderingProperties);
    }

    public Context getViewContext() {
        return getContext();
    }

    public View getVideoContainerView() {
        return videoContainerView;
    }
}
