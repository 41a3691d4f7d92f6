/*
 * When notified, passes the stored web view to the callback. The boolean argument is ignored, and
 * unlike WebViewLoadCallback, nothing else is called first.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzasd;

final class WebViewLoadedCallback implements zzasd {
    private final zzaoj callback;
    private final zzaqw webView;

    WebViewLoadedCallback(zzaoj callback, zzaqw webView) {
        this.callback = callback;
        this.webView = webView;
    }

    @Override
    public final void a(boolean z) {
        callback.b(webView);
    }
}
