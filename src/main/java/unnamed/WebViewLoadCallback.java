/*
 * Completes a web view load by calling owner.e.zzdw() and then passing the web view to the
 * callback. The boolean argument is ignored, so both values lead to the same two calls in that
 * order.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzace;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzasd;

final class WebViewLoadCallback implements zzasd {
    private final zzace owner;
    private final zzaoj callback;
    private final zzaqw webView;

    WebViewLoadCallback(zzace owner, zzaoj callback, zzaqw webView) {
        this.owner = owner;
        this.callback = callback;
        this.webView = webView;
    }

    @Override
    public final void a(boolean z) {
        zzace owner = this.owner;
        zzaoj callback = this.callback;
        zzaqw webView = this.webView;
        owner.e.zzdw();
        callback.b(webView);
    }
}
