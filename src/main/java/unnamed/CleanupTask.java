/*
 * Runnable that runs a fixed series of calls on one zzasj's members: D on a, then zznk on the
 * overlay info from p when there is one, then a on f before clearing f.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzd;
import com.google.android.gms.internal.ads.zzasj;

public final class CleanupTask implements Runnable {
    private final zzasj host;

    @Override
    public final void run() {
        zzasj adInfo = host;
        adInfo.a.D();
        zzd adOverlayInfo = adInfo.a.p();
        if (adOverlayInfo != null) {
            adOverlayInfo.zznk();
        }
        if (adInfo.f != null) {
            adInfo.f.a();
            // With f cleared, running the task a second time skips this last call.
            adInfo.f = null;
        }
    }

    public CleanupTask (zzasj adInfo) {
        host = adInfo;
    }
}
