/*
 * zzatd callback that forwards each string to the zzzh sender's a(); a RemoteException is logged
 * through zzane.b and not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzatd;
import com.google.android.gms.internal.ads.zzate;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.internal.ads.zzzh;
import com.google.android.gms.internal.ads.zzzp;

public final class StringEventRelay implements zzatd<zzate, Object> {
    /**
     * Kept from the constructor along with the listener; a() reads only the sender.
     */
    private final zzzp adSource;
    private final zzzh sender;
    private final zzxt listener;

    public StringEventRelay(zzzp adSource, zzzh sender, zzxt listener) {
        this.adSource = adSource;
        this.sender = sender;
        this.listener = listener;
    }

    @Override
    public final void a(String str) {
        try {
            this.sender.a(str);
        } catch (RemoteException e) {
            // The callback returns normally after logging, so the caller never sees the failure.
            zzane.b("", e);
        }
    }
}
