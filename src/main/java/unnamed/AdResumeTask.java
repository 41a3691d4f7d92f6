/*
 * Runnable that gets an object through the static zzyq.a accessor for the stored ad and calls e()
 * on it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzyq;

public final class AdResumeTask implements Runnable {
    private final zzyq ad;

    public AdResumeTask(zzyq ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            zzyq.a(this.ad).e();
        } catch (RemoteException e) {
            // A RemoteException is logged through zzane.d and swallowed, so run() never throws it
            // to whoever runs the task.
            zzane.d(StringDecoder.decryptString(""), e);
        }
    }
}
