/*
 * Runnable that delivers a zzov event to the listener in the owner's e.k, then passes the event's
 * n() value to the owner's a method. Nothing happens when e.k is null, and a RemoteException is
 * logged, not thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzov;

public final class NativeAdNotifier implements Runnable {
    private final zzbc owner;
    private final zzov event;

    public NativeAdNotifier(zzbc owner, zzov event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            if (this.owner.e.k != null) {
                this.owner.e.k.a(this.event);
                this.owner.a(this.event.n());
            }
        } catch (RemoteException rexc) {
            zzakb.d(StringDecoder.decryptString(""), rexc);
        }
    }
}
