/*
 * Runnable that passes a stored zzoo event to the listener held in the owner's e.i, then hands the
 * event's j() value to the owner's a method. When e.i is null, it does nothing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoo;

public final class AdListenerNotifier implements Runnable {
    private final zzbc owner;
    private final zzoo event;

    public AdListenerNotifier(zzbc owner, zzoo event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            if (this.owner.e.i != null) {
                this.owner.e.i.a(this.event);
                this.owner.a(this.event.j());
            }
        } catch (RemoteException rexc) {
            zzakb.d(StringDecoder.decryptString(""), rexc);
        }
    }
}
