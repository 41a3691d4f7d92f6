/*
 * Runnable that delivers a zzoq event to the listener in the owner's e.j, then passes the event's
 * j() value to the owner's a method. Nothing happens when e.j is null, and a RemoteException is
 * logged, not thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoq;

public final class VideoAdNotifier implements Runnable {
    private final zzbc owner;
    private final zzoq event;

    public VideoAdNotifier(zzbc owner, zzoq event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            if (this.owner.e.j != null) {
                this.owner.e.j.a(this.event);
                this.owner.a(this.event.j());
            }
        } catch (RemoteException rexc) {
            zzakb.d(StringDecoder.decryptString(""), rexc);
        }
    }
}
