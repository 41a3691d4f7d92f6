// Stand-in for the StartApp SDK's JavaScript bridge: the ad page can close itself.
package com.startapp.android.publish.html;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.startapp.android.publish.adsCommon.tracking.TrackingParams;

public class JsInterface {
    private final Runnable onClose;

    public JsInterface(Context context, Runnable onClose, Runnable onClick, Runnable onReload, TrackingParams params,
                       boolean enabled) {
        this.onClose = onClose;
    }

    @JavascriptInterface
    public void closeAd() {
        onClose.run();
    }
}
