/*
 * Delivers the event to owner.a.zzb while holding owner.c's monitor, so the delivery is serialized
 * with other code that locks the same object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabh;
import com.google.android.gms.internal.ads.zzajh;

public final class ListenerNotifyTask implements Runnable {
    private final zzabh owner;
    private final zzajh event;

    public ListenerNotifyTask(zzabh owner, zzajh event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        synchronized (owner.c) {
            owner.a.zzb(event);
        }
    }
}
