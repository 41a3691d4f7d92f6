/*
 * Has the same body as EventRunnable: it passes the stored zzajh event to owner.a.c.zzb on
 * whichever thread runs it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahx;
import com.google.android.gms.internal.ads.zzajh;

public final class EventRunnable2 implements Runnable {
    private final zzahx owner;
    private final zzajh event;

    public EventRunnable2(zzahx owner, zzajh event) {
        this.owner = owner;
        this.event = event;
    }

    public final void run() {
        this.owner.a.c.zzb(this.event);
    }
}
