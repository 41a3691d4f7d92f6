// Stand-in for the StartApp SDK's Open Measurement session factory: no OM SDK here, so no session.
package com.startapp.android.publish.omsdk;

import android.webkit.WebView;

import unnamed.ViewabilitySession;

public class OmSessionFactory {
    public static ViewabilitySession createSession(WebView webView) {
        return null;
    }
}
