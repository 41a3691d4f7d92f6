/*
 * Runnable that gets an object through the static zzyq.a accessor for the stored ad and calls d()
 * on it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzyq;

public final class AdPauseTask implements Runnable {
    private final zzyq ad;

    public AdPauseTask(zzyq ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            zzyq.a(this.ad).d();
        } catch (RemoteException e) {
            // A RemoteException is logged through zzane.d and swallowed, so run() never throws it
            // to whoever runs the task.
            zzane.d(StringDecoder.decryptString(""), e);
        }
    }
}
