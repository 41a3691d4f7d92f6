/*
 * Callable that builds a configured zzaqw web view from eleven stored arguments. call makes the
 * raw view with AdContainerView.createWebView and wraps it in zzarh. It then sets a web view
 * client from zzbv.zzem() and a zzaqo chrome client on that wrapper and returns it.
 * useWebViewClient is not used to create the view. It is passed only to the client factory.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzbo;
import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzw;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzaqo;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarh;
import com.google.android.gms.internal.ads.zzasi;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.ads.zznx;

import java.util.concurrent.Callable;

public final class WebViewCreatorCallable implements Callable {

    private final Context context;
    private final zzasi webViewConfig;
    private final String baseUrl;
    private final boolean isTransparent;
    private final boolean useWebViewClient;
    private final zzci adConfig;
    private final zzang adSettings;
    private final zznx eventBus;
    private final zzbo adHelper;
    private final zzw internalApi;
    private final zzhs deviceInfo;

    public WebViewCreatorCallable(Context context, zzasi webViewConfig, String baseUrl, boolean isTransparent, boolean useWebViewClient, zzci adConfig,
                           zzang adSettings, zznx eventBus, zzbo adHelper, zzw internalApi, zzhs deviceInfo) {
        this.context = context;
        this.webViewConfig = webViewConfig;
        this.baseUrl = baseUrl;
        this.isTransparent = isTransparent;
        this.useWebViewClient = useWebViewClient;
        this.adConfig = adConfig;
        this.adSettings = adSettings;
        this.eventBus = eventBus;
        this.adHelper = adHelper;
        this.internalApi = internalApi;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Object call() {
        // The fields are only read, never changed, so each call to call builds a new view from the
        // same settings.
        Context context = this.context;
        zzasi webViewConfig = this.webViewConfig;
        String baseUrl = this.baseUrl;
        boolean isTransparent = this.isTransparent;
        boolean useWebViewClient = this.useWebViewClient;
        zzci adConfig = this.adConfig;
        zzang adSettings = this.adSettings;
        zznx eventBus = this.eventBus;
        zzbo adHelper = this.adHelper;
        zzw internalApi = this.internalApi;
        zzhs deviceInfo = this.deviceInfo;
        // From here on, only the zzarh wrapper is used: both clients are set on it, and it is the
        // value call returns.
        zzaqw webView = new zzarh(AdContainerView.createWebView(context, webViewConfig, baseUrl, isTransparent, adConfig, adSettings, eventBus, adHelper, internalApi, deviceInfo));
        // The client factory gets the same wrapper the caller will receive, plus useWebViewClient.
        webView.setWebViewClient(zzbv.zzem().a(webView, useWebViewClient));
        // The chrome client is also built around the wrapper, not the raw view.
        webView.setWebChromeClient(new zzaqo(webView));
        return webView;
    }
}
