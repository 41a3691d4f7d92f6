/*
 * Runnable that passes its zzhd owner to zzhd.a when run and keeps no other state.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhd;

public final class ConnectionCleanupTask implements Runnable {
    private final zzhd owner;

    public ConnectionCleanupTask(zzhd owner) {
        this.owner = owner;
    }

    public final void run() {
        zzhd.a(this.owner);
    }
}
