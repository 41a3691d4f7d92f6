/*
 * Runnable that goes on with a load only while the owner's state reads -2, all under the owner's
 * lock; it then either links the target to the owner or ends the load with code 4 or 2.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzxa;
import com.google.android.gms.internal.ads.zzxb;

public final class PendingLoadTask implements Runnable {
    private final zzxb owner;
    private final zzxa target;

    public PendingLoadTask(zzxb owner, zzxa target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        synchronized (zzxb.a(this.owner)) {
            // Any state other than -2 means the task has nothing to do.
            if (zzxb.b(this.owner) != -2) {
                return;
            }
            zzxb.a(this.owner, zzxb.c(this.owner));
            // If zzxb.d gives null, the owner gets code 4 and the target is not linked.
            if (zzxb.d(this.owner) == null) {
                this.owner.a(4);
                return;
            }
            // Linking happens when e is false or f is true. The target's own lock is taken inside
            // the owner's lock, so other code must not take them in the reverse order.
            if (!zzxb.e(this.owner) || zzxb.f(this.owner)) {
                zzxa target = this.target;
                zzxb owner = this.owner;
                synchronized (target.a) {
                    target.b = owner;
                }
                zzxb.a(this.owner, this.target);
                return;
            }
            String name = zzxb.g(this.owner);
            // Only an initial capacity: String.valueOf turns a null name into "null", so a null
            // name gives 4 + 56 = 60 and "abc" gives 59, and the builder grows if the text is
            // longer.
            int length = String.valueOf(name).length() + 56;
            zzakb.e(new StringBuilder(length).append(StringDecoder.decryptString("")).append(name).append(StringDecoder.decryptString("")).toString());
            // After the log, the owner gets code 2.
            this.owner.a(2);
        }
    }
}
