/*
 * zzatd callback that forwards each string to the sender's a() and logs a RemoteException instead
 * of throwing it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzatd;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.internal.ads.zzzf;

public final class StringEventCallback implements zzatd<Object, Object> {
    private final zzzf sender;
    /**
     * Kept from the constructor; a() does not read it.
     */
    private final zzxt listener;

    public StringEventCallback(zzzf sender, zzxt listener) {
        this.sender = sender;
        this.listener = listener;
    }

    @Override
    public final void a(String str) {
        try {
            this.sender.a(str);
        } catch (RemoteException e) {
            // The exception is logged through zzane.b and the callback returns normally.
            zzane.b("", e);
        }
    }
}
