/*
 * If the service holds a zzvs, calls that object's b and then sets the reference to null. A second
 * run then finds null and does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafa;
import com.google.android.gms.internal.ads.zzvs;

public final class ServiceDisconnector implements Runnable {
    private final zzafa service;

    public ServiceDisconnector(zzafa service) {
        this.service = service;
    }

    public final void run() {
        if (zzafa.b(this.service) != null) {
            zzafa.b(this.service).b();
            zzafa.a(this.service, (zzvs) null);
        }
    }
}
