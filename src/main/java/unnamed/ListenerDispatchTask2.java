/*
 * Delivers the event by calling zzb on the object returned by zzabt.a(owner), without taking any
 * lock.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabt;
import com.google.android.gms.internal.ads.zzajh;

public final class ListenerDispatchTask2 implements Runnable {
    private final zzabt owner;
    private final zzajh event;

    public ListenerDispatchTask2(zzabt owner, zzajh event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        zzabt.a(owner).zzb(event);
    }
}
