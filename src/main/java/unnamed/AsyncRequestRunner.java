/*
 * Runs a request through the requester and always hands some result to the listener. If the
 * requester throws any Exception, the error is reported through zzbv.zzeo, logged, and the result
 * becomes null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzaef;
import com.google.android.gms.internal.ads.zzaej;
import com.google.android.gms.internal.ads.zzaeq;
import com.google.android.gms.internal.ads.zzafn;
import com.google.android.gms.internal.ads.zzakb;

public final class AsyncRequestRunner implements Runnable {
    private final zzafn requester;
    private final zzaef request;
    private final zzaeq listener;

    public AsyncRequestRunner(zzafn requester, zzaef request, zzaeq listener) {
        this.requester = requester;
        this.request = request;
        this.listener = listener;
    }

    public final void run() {
        zzaej result;
        try {
            result = this.requester.a(this.request);
        } catch (Exception e) {
            zzbv.zzeo().a(e, StringDecoder.decryptString(""));
            zzakb.c(StringDecoder.decryptString(""), e);
            result = null;
        }
        // A null result, whether returned or left after a failure, becomes new zzaej(0), so the
        // listener is never passed null.
        if (result == null) {
            result = new zzaej(0);
        }
        try {
            this.listener.a(result);
        } catch (RemoteException e2) {
            zzakb.c(StringDecoder.decryptString(""), e2);
        }
    }
}
