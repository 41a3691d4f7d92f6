/*
 * Runnable that, while holding the lock from zzgh.a, checks zzgh.b and zzgh.c. When both are true,
 * it calls zzgh.d, logs a message and calls a(false) on each zzgj in the list from zzgh.e.
 * Otherwise it just logs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzgh;
import com.google.android.gms.internal.ads.zzgj;

import java.util.List;

public final class FlushTask implements Runnable {
    private final zzgh owner;

    public FlushTask(zzgh owner) {
        this.owner = owner;
    }

    public final void run() {
        synchronized (zzgh.a(this.owner)) {
            if (zzgh.b(this.owner) && zzgh.c(this.owner)) {
                zzgh.d(this.owner);
                zzakb.b(StringDecoder.decryptString(""));
                for (zzgj listener : (List<zzgj>) zzgh.e(this.owner)) {
                    try {
                        // Each listener's exception is caught and logged, so one failing listener
                        // does not stop the rest from being called.
                        listener.a(false);
                    } catch (Exception e) {
                        zzane.b("", e);
                    }
                }
            } else {
                zzakb.b(StringDecoder.decryptString(""));
            }
        }
    }
}
