// Stand-in for the InMobi SDK's impression tracker of native ad views: it keeps the views it is asked to watch, per ad.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class AdTrackerHelper {
    public final int kind;
    private final Map<AdData, View> tracked = new WeakHashMap<>();

    public AdTrackerHelper(int kind) {
        this.kind = kind;
    }

    public static void startMonitoring(Context context) {
    }

    public static void stopMonitoring(Context context) {
    }

    public void flushMonitoring(Context context) {
    }

    public void trackView(Context context, View view, AdData ad) {
        untrackView(context, ad);
    }

    public void trackViewWithConfig(Context context, View view, AdData ad, AdConfig.ImageConfig config) {
        tracked.put(ad, view);
    }

    public void trackViewWithOptions(Context context, View view, AdData ad, boolean redirect, AdConfig.ImageConfig config) {
        tracked.put(ad, view);
    }

    public void untrackView(Context context, AdData ad) {
        tracked.remove(ad);
    }
}
