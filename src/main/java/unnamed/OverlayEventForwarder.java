/*
 * zzn wrapper that passes zzcb and zzcc to a delegate and then calls l or m on the web view.
 * onPause and onResume do nothing.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.internal.ads.zzaqw;

public final class OverlayEventForwarder implements zzn {

    private zzn delegate;
    private zzaqw webView;

    public OverlayEventForwarder(zzaqw webView, zzn delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void zzcb() {
        // The delegate runs first, and the web view is updated only after the delegate returns.
        this.delegate.zzcb();
        this.webView.l();
    }

    @Override
    public final void zzcc() {
        this.delegate.zzcc();
        this.webView.m();
    }
}
