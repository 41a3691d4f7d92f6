// Stand-in for the Facebook Audience Network SDK's NativeAdLayout: a plain frame around a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    private android.view.View reportingLayout;

    public void setAdReportingLayout(com.facebook.ads.internal.view.a.c layout) {
        clearAdReportingLayout();
        reportingLayout = layout;
        addView(layout);
    }

    public void clearAdReportingLayout() {
        if (reportingLayout != null) removeView(reportingLayout);
        reportingLayout = null;
    }
}
