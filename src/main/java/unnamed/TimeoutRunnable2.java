/*
 * Runnable that works under the owner's lock, the lock AdLoaderRunnable uses. If owner.c is null
 * it returns without effect. Otherwise it calls j_() and reports code 2.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadk;

public final class TimeoutRunnable2 implements Runnable {
    private final zzadk owner;

    @Override
    public final void run() {
        synchronized (zzadk.a(owner)) {
            if (owner.c == null) {
                return;
            }

            owner.j_();
            zzadk.a(owner, 2, StringDecoder.decode(""));
        }
    }

    public TimeoutRunnable2(zzadk owner) {
        this.owner = owner;
    }
}
