/*
 * Task that DelayedReadyListener posts. Holding the zzvf's field a as its lock, it does nothing
 * when the zzvw state is -1 or 1. Otherwise it calls a() on the zzvw, queues the view's a() on
 * zzaoe.a and logs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoe;
import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.ads.zzvw;

final class TimeoutCheckTask implements Runnable {
    private final zzvf params;
    private final zzvw state;
    private final zzuu webView;


    TimeoutCheckTask(zzvf adManager, zzvw state, zzuu webView) {
        this.params = adManager;
        this.state = state;
        this.webView = webView;
    }

    @Override
    public final void run() {
        synchronized (this.params.a) {
            zzvw state = this.state;
            if ((state.a == -1) || (state.a == 1))
                return;

            this.state.a();
            // The view's a() runs on the executor rather than while this lock is held.
            zzaoe.a.execute(this.webView::a);
            zzakb.a(StringDecoder.decryptString(""));
        }
    }
}
