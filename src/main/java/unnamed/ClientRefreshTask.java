/*
 * Runnable that calls c() on field c of the stored zzxe and logs any RemoteException through
 * zzakb.c.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzxe;

public final class ClientRefreshTask implements Runnable {
    private final zzxe loadResult;

    public ClientRefreshTask(zzxe loadResult) {
        this.loadResult = loadResult;
    }

    @Override
    public final void run() {
        try {
            this.loadResult.c.c();
        } catch (RemoteException e) {
            // The exception is swallowed after logging, so run() completes normally.
            zzakb.c(StringDecoder.decryptString(""), e);
        }
    }
}
