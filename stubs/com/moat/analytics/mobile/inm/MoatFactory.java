// Stand-in for Moat's MoatFactory (InMobi's copy): hands out trackers that measure nothing.
package com.moat.analytics.mobile.inm;

import android.view.View;
import android.webkit.WebView;

import java.util.Map;

public class MoatFactory {
    public static MoatFactory create() {
        return new MoatFactory();
    }

    public WebAdTracker createWebAdTracker(WebView webView) {
        return new WebAdTracker();
    }

    public NativeDisplayTracker createNativeDisplayTracker(View view, Map<String, String> adIds) {
        return new NativeDisplayTracker();
    }

    public ReactiveVideoTracker createCustomTracker(ReactiveVideoTrackerPlugin plugin) {
        return new ReactiveVideoTracker();
    }
}
