/*
 * Adapts a zzuv to zzata: a() ignores its zzasu argument and calls the wrapped zzuv's a().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzasu;
import com.google.android.gms.internal.ads.zzata;
import com.google.android.gms.internal.ads.zzuv;

/**
 * Listener that forwards the event to the wrapped zzuv.
 */
public final class WebViewCloseListener implements zzata {

    private final zzuv webView;

    public WebViewCloseListener(zzuv webView) {
        this.webView = webView;
    }

    @Override
    public final void a(zzasu target) {
        this.webView.a();
    }
}
