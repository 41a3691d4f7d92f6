/*
 * Runnable that keeps an ad and an AdRequest error code, then passes the value zzzc.a makes from
 * that code to a() on the object zzyq.a returns for the ad.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.AdRequest;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzyq;
import com.google.android.gms.internal.ads.zzzc;

public final class AdFailedCallbackTask implements Runnable {
    private final zzyq ad;
    private final AdRequest.ErrorCode errorCode;

    public AdFailedCallbackTask(zzyq ad, AdRequest.ErrorCode errorCode) {
        this.ad = ad;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        try {
            zzyq.a(this.ad).a(zzzc.a(this.errorCode));
        } catch (RemoteException e) {
            // A RemoteException is logged and swallowed, so the failed call ends the task quietly.
            zzane.d(StringDecoder.decryptString(""), e);
        }
    }
}
