/*
 * Measures an ad layout and picks a matching reporting view. getSizeCategory and
 * createReportingView use the same thresholds, so a non-null layout is SUPPORTED exactly when
 * createReportingView returns a view. The large view needs both sides to reach LARGE_MIN_SIZE; the
 * compact view needs the width to reach MEDIUM_MIN_WIDTH and the height to reach
 * MEDIUM_MIN_HEIGHT.
 */
package com.facebook.ads.internal.view.reporting;

import android.content.Context;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.adapters.NativeAdViewManager;
import com.facebook.ads.internal.analytics2.AnalyticsLogger;
import com.facebook.ads.internal.util.x;
import com.facebook.ads.internal.view.ReportingCallbacks;

public class ReportingViewFactory {
    /**
     * Each threshold is a fixed number multiplied by x.b; the large size and the medium width use
     * the same number.
     */
    private static final int LARGE_MIN_SIZE = (int) (200 * x.b);
    private static final int MEDIUM_MIN_WIDTH = (int) (200 * x.b);
    private static final int MEDIUM_MIN_HEIGHT = (int) (50 * x.b);

    public static NativeAdViewManager.LayoutSize getSizeCategory(NativeAdLayout layout) {
        if (layout == null) {
            return NativeAdViewManager.LayoutSize.NO_LAYOUT;
        }
        // getWidth and getHeight return 0 before the layout pass, so a layout not yet laid out
        // comes out TOO_SMALL.
        int width = layout.getWidth();
        int height = layout.getHeight();
        boolean isSmall = width < LARGE_MIN_SIZE || height < LARGE_MIN_SIZE;
        // Small means failing both tests; since both width limits are equal, this reduces to width
        // under 200 or height under 50 in those units, so 300 by 100 is SUPPORTED and 150 by 300
        // is TOO_SMALL.
        isSmall = isSmall && (width < MEDIUM_MIN_WIDTH || height < MEDIUM_MIN_HEIGHT);
        return isSmall ? NativeAdViewManager.LayoutSize.TOO_SMALL : NativeAdViewManager.LayoutSize.SUPPORTED;
    }

    public static ReportingFlowView createReportingView(Context context, AnalyticsLogger reporter, String placementId, NativeAdLayout layout) {
        if (layout == null) {
            return null;
        }
        int width = layout.getWidth();
        int height = layout.getHeight();
        if (width >= LARGE_MIN_SIZE && height >= LARGE_MIN_SIZE) {
            return new LargeReportingView(context, reporter, placementId, width, height);
        } else if (width >= MEDIUM_MIN_WIDTH && height >= MEDIUM_MIN_HEIGHT) {
            return new CompactReportingView(context, reporter, placementId, width, height);
        }
        // Too small for either view, so no reporting view is created.
        return null;
    }

    public static ReportingFlowView createLegacyView(Context context, AnalyticsLogger reporter, String placementId, ReportingCallbacks listener, ReportingCallbacks.ActionListener viewListener) {
        // Builds the view without any size check.
        return new LegacyReportingView(context, reporter, placementId, listener, viewListener);
    }
}
