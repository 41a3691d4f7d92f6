// Stand-in for the Facebook Audience Network SDK's ad-reporting view factory: it sizes the layout, offers no view.
package com.facebook.ads.internal.view.a;

import android.content.Context;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.adapters.NativeAdViewManager.LayoutSize;
import com.facebook.ads.internal.view.reporting.ReportingViewFactory;

public class d {
    public static LayoutSize a(NativeAdLayout layout) {
        return ReportingViewFactory.getSizeCategory(layout);
    }

    public static c a(Context context, com.facebook.ads.internal.s.c logger, String placementId, NativeAdLayout layout) {
        return null;
    }
}
