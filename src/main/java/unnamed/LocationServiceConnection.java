/*
 * zzbj implementation for a zzk client: a() returns the client's q() result cast to zzao, and b()
 * passes the client to zzk.a.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.IInterface;

import com.google.android.gms.internal.location.zzao;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.internal.location.zzk;

public final class LocationServiceConnection implements zzbj {
    private final zzk client;

    public LocationServiceConnection(zzk client) {
        this.client = client;
    }

    @Override
    public final IInterface a() throws DeadObjectException {
        // If q() returns an object that is not a zzao, the cast throws ClassCastException.
        return (zzao) this.client.q();
    }

    @Override
    public final void b() {
        zzk.a(this.client);
    }
}
