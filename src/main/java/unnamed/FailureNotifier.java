/*
 * Runnable posted by FailingAdLoader that calls a(1) on the object zzmf.a returns for the loader's
 * owner, if that object is non-null. It logs any RemoteException through zzane.c.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzmf;

final class FailureNotifier implements Runnable {
    private final FailingAdLoader loader;

    FailureNotifier(FailingAdLoader failingAdLoader) {
        this.loader = failingAdLoader;
    }

    public final void run() {
        if (zzmf.a(this.loader.owner) != null) {
            try {
                zzmf.a(this.loader.owner).a(1);
            } catch (RemoteException e) {
                zzane.c(StringDecoder.decryptString(""), e);
            }
        }
    }
}
