/*
 * Runnable that looks up assetName in the owner's e.m map and passes the entry the response's C
 * field cast to zzos. assetName must be a key in e.m, and C must be a zzos. Only a RemoteException
 * is caught, and it is logged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzos;

public final class AssetRenderTask implements Runnable {
    private final zzbc owner;
    private final String assetName;
    private final zzajh response;

    public AssetRenderTask(zzbc owner, String assetName, zzajh response) {
        this.owner = owner;
        this.assetName = assetName;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            this.owner.e.m.get(this.assetName).a((zzos) this.response.C);
        } catch (RemoteException rexc) {
            zzakb.d(StringDecoder.decryptString(""), rexc);
        }
    }
}
