/*
 * Builds a zzaqw web view from the owner's fields and loads the given HTML directly into it. The
 * callback receives the web view through WebViewLoadedCallback, or null if creation or loading
 * throws.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzabv;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarc;
import com.google.android.gms.internal.ads.zzasi;

public final class WebViewLoader implements Runnable {
    private final zzabv owner;
    private final zzaoj callback;
    private final String html;

    public WebViewLoader(zzabv owner, zzaoj callback, String html) {
        this.owner = owner;
        this.callback = callback;
        this.html = html;
    }

    @Override
    public final void run() {
        zzabv owner = this.owner;
        zzaoj callback = this.callback;
        String html = this.html;
        try {
            zzbv.zzel();
            zzaqw webView = zzarc.a(owner.a, zzasi.a(), StringDecoder.decryptString(""), false, false, owner.c, owner.d.a.k, owner.e, null, owner.b.zzbi(), owner.d.i);
            // Registered before loadData, so the completion callback is in place when loading
            // starts.
            webView.t().a(new WebViewLoadedCallback(callback, webView));
            // loadData takes the data, a MIME type and an encoding, in that order.
            webView.loadData(html, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        } catch (Exception e) {
            // The callback is completed with null before the exception is passed to zzane.c.
            callback.b(null);
            zzane.c("", e);
        }
    }
}
