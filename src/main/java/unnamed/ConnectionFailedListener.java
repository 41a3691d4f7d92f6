/*
 * On a connection failure, while holding the lock from zzhd.c, it stores null through zzhd.a and
 * calls zzhd.e if zzhd.d is still non-null. It then wakes all threads waiting on that lock. It
 * does not read the ConnectionResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzhd;

public final class ConnectionFailedListener implements BaseGmsClient.BaseOnConnectionFailedListener {
    private final zzhd owner;

    public ConnectionFailedListener(zzhd owner) {
        this.owner = owner;
    }

    @Override
    public final void a(ConnectionResult connectionResult) {
        synchronized (zzhd.c(this.owner)) {
            zzhd.a(this.owner, null);
            if (zzhd.d(this.owner) != null) {
                zzhd.e(this.owner);
            }
            zzhd.c(this.owner).notifyAll();
        }
    }
}
