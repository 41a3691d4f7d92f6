/*
 * Passes the event to zzb on the object returned by zzabo.a(owner), with no locking or checks of
 * its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabo;
import com.google.android.gms.internal.ads.zzajh;

public final class SignalNotifyTask implements Runnable {
    private final zzabo owner;
    private final zzajh event;

    public SignalNotifyTask(zzabo owner, zzajh event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        zzabo.a(owner).zzb(event);
    }
}
