/*
 * Task body for zzajx. It builds a zznm entry from two values read off the owner and passes it,
 * with another owner value, to zznp.a while holding the lock object from zzajm.c. An
 * IllegalArgumentException from that step is logged rather than propagated. j_ does nothing.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzajm;
import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zznm;
import com.google.android.gms.internal.ads.zznp;

public final class AdRequestTask extends zzajx {
    private final zzajm owner;

    public AdRequestTask(zzajm owner) {
        this.owner = owner;
    }

    public final void a() {
        zznm entry = new zznm(zzajm.a(this.owner), zzajm.b(this.owner).a);
        synchronized (zzajm.c(this.owner)) {
            try {
                zzbv.zzet();
                zznp.a(zzajm.d(this.owner), entry);
            } catch (IllegalArgumentException e) {
                zzakb.c(StringDecoder.decryptString(""), e);
            }
        }
    }

    public final void j_() {
    }
}
