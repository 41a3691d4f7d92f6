// Stand-in for the InMobi SDK's RenderView: a plain WebView; script calls from the SDK are run in it.
package com.inmobi.rendering;

import android.content.Context;
import android.webkit.WebView;

public class RenderView extends WebView {
    public RenderView(Context context) {
        super(context);
    }

    // Runs an SDK script for the given callback key
    public void a(String key, String script) {
        evaluateJavascript(script, null);
    }
}
