/*
 * Runnable that first calls zzbl.a on the wrapper, then reads the weakly held zza. When that zza
 * still exists, the request from zzbl.b is passed to its zzb if b accepts the request. Otherwise a
 * message is logged and the request goes to the manager's d.zzg.
 */
package unnamed;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzbl;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzjj;

import java.lang.ref.WeakReference;

public final class WeakAdListenerTask implements Runnable {
    private final zzbl adWrapper;
    private final WeakReference listener;

    public WeakAdListenerTask(zzbl adWrapper, WeakReference listener) {
        this.adWrapper = adWrapper;
        this.listener = listener;
    }

    @Override
    public final void run() {
        zzbl.a(this.adWrapper);
        // get() returns null once the referent has been cleared, and then run does nothing beyond
        // the earlier zzbl.a call.
        zza adManager = (zza) this.listener.get();
        if (adManager != null) {
            zzjj adRequest = zzbl.b(this.adWrapper);
            if (adManager.b(adRequest)) {
                adManager.zzb(adRequest);
            } else {
                zzakb.d(StringDecoder.decryptString(""));
                adManager.d.zzg(adRequest);
            }
        }
    }
}
