/*
 * Under the owner's lock, and while the owner's future is pending, this builds a zzafz with code
 * -2 from the params. It completes the future with that event when the event's f equals
 * zzaft.c(owner). Unlike MacroReplacingListener, it neither checks nor changes the content.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzaft;
import com.google.android.gms.internal.ads.zzafz;

import java.util.Map;

public final class SignalListener implements zzv<Object> {
    private final zzaft owner;

    public SignalListener(zzaft owner) {
        this.owner = owner;
    }

    public final void zza(Object sender, Map<String, String> params) {
        synchronized (zzaft.a(this.owner)) {
            if (!zzaft.b(this.owner).isDone()) {
                zzafz event = new zzafz(-2, params);
                if (zzaft.c(this.owner).equals(event.f)) {
                    zzaft.b(this.owner).b(event);
                }
            }
        }
    }
}
