/*
 * A zzkl loader whose two request methods, zzd and zza, each log a decoded message and post a
 * FailureNotifier. The FailureNotifier reports code 1 to the owner's listener. isLoading returns
 * false, and both the adapter class name and zzck return null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzkl;
import com.google.android.gms.internal.ads.zzmf;

public final class FailingAdLoader extends zzkl {
    final zzmf owner;

    private FailingAdLoader(zzmf owner) {
        this.owner = owner;
    }

    public final boolean isLoading() throws RemoteException {
        return false;
    }

    public final void zzd(zzjj adRequest) throws RemoteException {
        // zzd forwards to zza with 1 as the second argument.
        zza(adRequest, 1);
    }

    public final String getMediationAdapterClassName() throws RemoteException {
        return null;
    }

    public final String zzck() throws RemoteException {
        return null;
    }

    public final void zza(zzjj adRequest, int i) throws RemoteException {
        zzane.c(StringDecoder.decryptString(""));
        // The notifier is posted to zzamu.a rather than run in place inside zza.
        zzamu.a.post(new FailureNotifier(this));
    }

    public FailingAdLoader(zzmf owner, byte b) {
        this(owner);
    }
}
