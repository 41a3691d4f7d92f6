/*
 * Overlay listener that only logs on pause and resume, and on the two zz callbacks logs and then
 * reports ad closed or ad opened for the stored overlay.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzzv;

public final class OverlayLifecycleListener implements zzn {
    private final zzzv overlay;

    public OverlayLifecycleListener(zzzv overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onPause() {
        zzane.b(StringDecoder.decryptString(""));
    }

    @Override
    public final void onResume() {
        zzane.b(StringDecoder.decryptString(""));
    }

    @Override
    public final void zzcb() {
        zzane.b(StringDecoder.decryptString(""));
        // The overlay itself is passed to the listener that zzzv.a returns for it.
        zzzv.a(this.overlay).onAdClosed(this.overlay);
    }

    @Override
    public final void zzcc() {
        zzane.b(StringDecoder.decryptString(""));
        // Same order as above: the log comes first, then the listener gets onAdOpened with the
        // overlay.
        zzzv.a(this.overlay).onAdOpened(this.overlay);
    }
}
