/*
 * Handles connection events for a zzhd owner. Each handler runs while holding the lock that zzhd.c
 * returns and ends with notifyAll, so threads waiting on that lock wake and recheck.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzhd;

public final class ConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {
    private final zzhd owner;

    public ConnectionCallbacks(zzhd owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        synchronized (zzhd.c(this.owner)) {
            try {
                // When zzhd.d is non-null, its s() result is stored through zzhd.a(owner, value);
                // a DeadObjectException is logged instead and zzhd.a(owner) is called.
                if (zzhd.d(this.owner) != null) {
                    zzhd.a(this.owner, zzhd.d(this.owner).s());
                }
            } catch (DeadObjectException e) {
                zzakb.b(StringDecoder.decryptString(""), e);
                zzhd.a(this.owner);
            }
            zzhd.c(this.owner).notifyAll();
        }
    }

    @Override
    public final void a(int i) {
        synchronized (zzhd.c(this.owner)) {
            // a(int) stores null through zzhd.a before waking the waiting threads.
            zzhd.a(this.owner, null);
            zzhd.c(this.owner).notifyAll();
        }
    }
}
