/*
 * Builds a zzaqw web view from the fields of params, then wires in layout and scroll listeners and
 * nine named message handlers. It registers two callbacks and loads a URL read from the zznk.bY
 * setting. The caller's callback receives the web view through WebViewLoadCallback, or null if any
 * step here throws.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.internal.gmsg.zzf;
import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzace;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaql;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarc;
import com.google.android.gms.internal.ads.zzasc;
import com.google.android.gms.internal.ads.zzasi;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class WebViewCreationTask implements Runnable {
    private final zzace params;
    private final JSONObject json;
    private final zzaoj callback;

    public WebViewCreationTask(zzace params, JSONObject json, zzaoj callback) {
        this.params = params;
        this.json = json;
        this.callback = callback;
    }

    @Override
    public final void run() {
        zzace params = this.params;
        JSONObject json = this.json;
        zzaoj callback = this.callback;
        try {
            zzbv.zzel();
            zzaqw webView = zzarc.a(params.a, zzasi.a(), StringDecoder.decryptString(""), false, false, params.b, params.c.a.k, params.d, null, params.e.zzbi(), params.c.i);
            webView.a(zzasi.b());
            params.e.zzf(webView);
            // One weak reference is shared by both listeners, so neither holds the web view
            // strongly.
            WeakReference weakReference = new WeakReference<>(webView);
            zzasc client = webView.t();
            // The listeners are created only while params.f or params.g is still null, and later
            // runs on the same params reuse them.
            if (params.f == null) {
                params.f = new GlobalLayoutListener(params, weakReference);
            }
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = params.f;
            if (params.g == null) {
                params.g = new ScrollWatcher(params, weakReference);
            }
            client.a(onGlobalLayoutListener, params.g);
            // Handlers and callbacks are all registered before loadUrl, so they are in place when
            // the page starts loading.
            webView.a(StringDecoder.decryptString(""), zzf.zzblz);
            webView.a(StringDecoder.decryptString(""), zzf.zzbma);
            webView.a(StringDecoder.decryptString(""), new zzaql());
            webView.a(StringDecoder.decryptString(""), zzf.zzbmd);
            webView.a(StringDecoder.decryptString(""), zzf.zzbmb);
            webView.a(StringDecoder.decryptString(""), zzf.zzblu);
            webView.a(StringDecoder.decryptString(""), zzf.zzblv);
            webView.a(StringDecoder.decryptString(""), new PageLoadStartHandler(params));
            webView.a(StringDecoder.decryptString(""), new PageLoadEndHandler(params));
            // WebViewReadyCallback sends json into the page through webView.b, and
            // WebViewLoadCallback completes the caller's callback.
            webView.t().a(new WebViewReadyCallback(webView, json));
            webView.t().a(new WebViewLoadCallback(params, callback, webView));
            zzna<String> urlFlag = zznk.bY;
            webView.loadUrl(zzkb.f().a(urlFlag));
        } catch (Exception e) {
            // Any exception, including one from listener or handler setup, goes to zzakb.c, and
            // the callback then receives null.
            zzakb.c(StringDecoder.decryptString(""), e);
            callback.b(null);
        }
    }
}
