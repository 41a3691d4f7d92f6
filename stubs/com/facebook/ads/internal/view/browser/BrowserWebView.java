// Stand-in for the Facebook Audience Network SDK's in-app browser web view: runs page commands, keeps load times.
package com.facebook.ads.internal.view.browser;

import android.content.Context;
import android.webkit.WebView;

public class BrowserWebView extends WebView {
    private long startTime = -1;
    private long firstPaintTime = -1;
    private long contentTime = -1;

    public BrowserWebView(Context context) {
        super(context);
    }

    public void runCommand(String script) {
        evaluateJavascript(script, null);
    }

    public void reportStartTime(long time) {
        startTime = time;
    }

    public void reportFirstPaintTime(long time) {
        firstPaintTime = time;
    }

    public void reportContentTime(long time) {
        contentTime = time;
    }
}
