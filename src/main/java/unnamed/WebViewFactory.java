/*
 * Callable that builds a WebViewHost from its stored ad settings and wires it up, returning a
 * zzarh wrapper around it rather than the view itself. One zzasj host, made from that wrapper and
 * the secure-context flag, fills every client and listener slot of the view, and a zzaqo around
 * the same wrapper becomes its chrome client.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzbo;
import com.google.android.gms.ads.internal.zzw;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzaqo;
import com.google.android.gms.internal.ads.zzarh;
import com.google.android.gms.internal.ads.zzasi;
import com.google.android.gms.internal.ads.zzasj;
import com.google.android.gms.internal.ads.zzasx;
import com.google.android.gms.internal.ads.zzasz;
import com.google.android.gms.internal.ads.zzata;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.ads.zznx;

import java.util.concurrent.Callable;

public final class WebViewFactory implements Callable {
    private final Context context;
    private final zzasi adConfig;
    private final String url;
    private final boolean isTransparent;
    private final boolean useSecureContext;
    private final zzci pingManager;
    private final zzang versionInfo;
    private final zznx adSize;
    private final zzbo adManager;
    private final zzw listener;
    private final zzhs inAppHolder;

    @Override
    public final Object call() {
        Context context = this.context;
        zzasi adConfig = this.adConfig;
        String url = this.url;
        boolean isTransparent = this.isTransparent;
        boolean useSecureContext = this.useSecureContext;
        // useSecureContext is not passed to create; it goes into the zzasj host below instead.
        WebViewHost webView =
                WebViewHost.create(context, adConfig, url, isTransparent, pingManager, versionInfo, adSize, adManager, listener);
        zzarh bridge = new zzarh(webView);
        // host is built from bridge, so bridge has to exist first.
        zzasj host = new zzasj(bridge, useSecureContext);
        webView.setWebChromeClient(new zzaqo(bridge));
        // These casts need zzasj to implement zzasx, zzata and zzasz; if it does not, they throw
        // ClassCastException at run time.
        webView.setViewClientListener((zzasx) host);
        // host goes into the clients list and is also set as the single client below, so code
        // reading either place finds the same object.
        webView.clients.add(host);
        webView.setRenderListener((zzata) host);
        webView.setClickListener((zzasz) host);
        webView.client = host;
        return bridge;
    }

    public WebViewFactory(Context context, zzasi adConfig, String url,
                          boolean isTransparent, boolean useSecureContext, zzci pingManager,
                          zzang versionInfo, zznx adSize, zzbo adManager, zzw listener,
                          zzhs inAppHolder) {
        this.context = context;
        this.adConfig = adConfig;
        this.url = url;
        this.isTransparent = isTransparent;
        this.useSecureContext = useSecureContext;
        this.pingManager = pingManager;
        this.versionInfo = versionInfo;
        this.adSize = adSize;
        this.adManager = adManager;
        this.listener = listener;
        this.inAppHolder = inAppHolder;
    }
}
