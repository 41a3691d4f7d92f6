/*
 * Runnable that wraps the stored config in a new zzajh when run and passes it to the owner's zzb
 * method.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public final class AdErrorTask
implements Runnable {
    private final zzi owner;
    private final zzaji config;

    public AdErrorTask(zzi owner, zzaji config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void run() {
        this.owner.zzb(new zzajh(this.config));
    }
}
