/*
 * Runnable that delivers one zzx result to a zzr target, then runs an optional callback. When
 * result.c holds no error, result.a goes to target.a. Otherwise the error goes to the listener
 * read from target.e. A decoded tag then goes to target.b or target.c, depending on result.d.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzae;
import com.google.android.gms.internal.ads.zzr;
import com.google.android.gms.internal.ads.zzx;
import com.google.android.gms.internal.ads.zzy;

public final class DispatchTask implements Runnable {
    private final Runnable callback;
    private final zzr target;
    private final zzx result;

    public final void run() {
        if (this.result.c == null) {
            this.target.a(this.result.a);
        } else {
            zzae error = this.result.c;
            zzy listener;
            synchronized (this.target.d) {
                // The listener is read under target.d but called after the lock is released, so it
                // runs without holding target.d.
                listener = this.target.e;
            }
            if (listener != null) {
                listener.a(error);
            }
        }
        if (this.result.d) {
            this.target.b(StringDecoder.decryptString(""));
        } else {
            this.target.c(StringDecoder.decryptString(""));
        }
        // The callback may be null, in which case nothing further runs.
        if (this.callback != null) {
            this.callback.run();
        }
    }

    public DispatchTask(zzr target, zzx result, Runnable runnable) {
        this.target = target;
        this.result = result;
        this.callback = runnable;
    }
}
