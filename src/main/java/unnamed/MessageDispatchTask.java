/*
 * Runnable that uses the message's l() value as a key into the owner's e.m map and passes the
 * message to the entry found. The key must be present in the map. A RemoteException is logged, not
 * thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzqs;

public final class MessageDispatchTask implements Runnable {
    private final zzbc owner;
    private final zzqs message;

    public MessageDispatchTask(zzbc owner, zzqs message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            String key = this.message.l();
            this.owner.e.m.get(key).a(this.message);
        } catch (RemoteException rexc) {
            zzakb.d(StringDecoder.decryptString(""), rexc);
        }
    }
}
