/*
 * Runnable that calls a(1) on the object that zzmj.a returns for the owner, if that object is
 * non-null. A RemoteException is logged through zzane.c and does not propagate.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzmj;

public final class ErrorNotifier implements Runnable {
    private final zzmj owner;

    public ErrorNotifier(zzmj owner) {
        this.owner = owner;
    }

    public final void run() {
        if (zzmj.a(this.owner) != null) {
            try {
                zzmj.a(this.owner).a(1);
            } catch (RemoteException e) {
                zzane.c(StringDecoder.decryptString(""), e);
            }
        }
    }
}
