/*
 * Wraps the stored zzaji item in a new zzajh and hands it to the owner's zzb, on whichever thread
 * runs it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagr;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public final class EventDispatcher implements Runnable {
    private final zzagr owner;
    private final zzaji item;

    public EventDispatcher(zzagr owner, zzaji item) {
        this.owner = owner;
        this.item = item;
    }

    public final void run() {
        this.owner.zzb(new zzajh(this.item));
    }
}
