// Stand-in for the StartApp SDK's in-app browser: a full-screen WebView on the URL.
package com.startapp.android.publish.inappbrowser;

import android.webkit.WebView;

import com.startapp.android.publish.ads.inapp.AdActivityBase;

public class InAppBrowserActivity extends AdActivityBase {
    private final String url;

    public InAppBrowserActivity(String url) {
        this.url = url;
    }

    @Override
    public void show() {
        WebView webView = new WebView(getActivity());
        getActivity().setContentView(webView);
        webView.loadUrl(url);
    }
}
