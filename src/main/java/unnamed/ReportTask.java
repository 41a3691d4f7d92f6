/*
 * Runnable that passes the payload to zza on zzafa.a(owner). Then, if zzafa.b(owner) is non-null,
 * it calls b() on that object and passes null to zzafa.a(owner, ...).
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafa;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzvs;

public final class ReportTask implements Runnable {
    private final zzafa owner;
    private final zzaji payload;

    public ReportTask(zzafa owner, zzaji payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        zzafa.a(owner).zza(payload);

        // The null check skips the b() call and the reset when that slot is already empty.
        if (zzafa.b(owner) != null) {
            zzafa.b(owner).b();
            zzafa.a(owner, (zzvs) null);
        }
    }
}
