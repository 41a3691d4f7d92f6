/*
 * Runnable that AdCallbackDispatcher queues on the executor: it passes the ad view to the object
 * zzvw.a returns for the dispatcher's owner, then calls the view's a().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzvw;

final class AdCallbackRunnable implements Runnable {
    private final AdCallbackDispatcher dispatcher;
    private final zzuu ad;

    AdCallbackRunnable(AdCallbackDispatcher dispatcher, zzuu ad) {
        this.dispatcher = dispatcher;
        this.ad = ad;
    }

    @Override
    public final void run() {
        zzvw.a(dispatcher.owner).a(ad);
        ad.a();
    }
}
