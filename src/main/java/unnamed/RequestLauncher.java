/*
 * Calls the adapter's a with the owner's zzahn.a value wrapped by ObjectWrapper, the request, a
 * null argument, the callback and zzahn.b(owner). If that call throws a RemoteException, the error
 * is logged with owner.a appended to a decoded message, and then owner.a(0) runs.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzahn;
import com.google.android.gms.internal.ads.zzahv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzxq;

public final class RequestLauncher implements Runnable {
    private final zzahn owner;
    private final zzxq adapter;
    private final zzjj request;
    private final zzahv callback;

    public RequestLauncher(zzahn owner, zzxq adapter, zzjj request, zzahv callback) {
        this.owner = owner;
        this.adapter = adapter;
        this.request = request;
        this.callback = callback;
    }

    public final void run() {
        try {
            this.adapter.a(ObjectWrapper.a(zzahn.a(this.owner)), this.request, null, this.callback, zzahn.b(this.owner));
        } catch (RemoteException e) {
            String str = StringDecoder.decryptString("");
            String valueOf = String.valueOf(this.owner.a);
            zzakb.c(valueOf.length() != 0 ? str.concat(valueOf) : new String(str), e);
            this.owner.a(0);
        }
    }
}
