/*
 * Runnable that calls D on the overlay's a, then zznk on the zzd that a.p() returns when it is not
 * null, and then releases d.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzd;
import com.google.android.gms.internal.ads.zzaqx;

public final class OverlayDestroyTask implements Runnable {

    private final zzaqx adOverlay;

    public OverlayDestroyTask(zzaqx adOverlay) {
        this.adOverlay = adOverlay;
    }

    @Override
    public final void run() {
        zzaqx adOverlay = this.adOverlay;
        adOverlay.a.D();
        zzd overlay = adOverlay.a.p();
        if (overlay != null) {
            overlay.zznk();
        }
        // Setting d to null after calling its a means a second run skips this step instead of
        // calling a again.
        if (adOverlay.d != null) {
            adOverlay.d.a();
            adOverlay.d = null;
        }
    }
}
