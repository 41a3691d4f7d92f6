// Stand-in for the Facebook Audience Network SDK's NativeBannerAd (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * The icon view is ignored in this stub, unlike the SDK, which shows the ad's icon in it.
     */
    public void registerViewForInteraction(View view, AdIconView adIconView) {
        register(view, null);
    }

    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
        register(view, clickableViews);
    }
}
