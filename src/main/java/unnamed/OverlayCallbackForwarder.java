/*
 * Wraps a zzn so that zzcb and zzcc reach the wrapped delegate first and then call l or m on the
 * zzaqw overlay; onPause and onResume are not forwarded.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.internal.ads.zzaqw;

final class OverlayCallbackForwarder implements zzn {

    private zzaqw overlay;
    private zzn delegate;

    public OverlayCallbackForwarder(zzaqw overlay, zzn delegate) {
        this.overlay = overlay;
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
        // Calls the delegate first, so if it throws, overlay.l() is not reached.
        delegate.zzcb();
        overlay.l();
    }

    @Override
    public final void zzcc() {
        delegate.zzcc();
        overlay.m();
    }
}
