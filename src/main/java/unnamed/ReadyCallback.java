/*
 * Callback that, holding the zzvf's lock, sets the zzvf state to 1, logs and calls d() on the
 * zzvw. The lock keeps these steps together relative to the other listeners that read or write the
 * state under the same lock.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaom;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.ads.zzvw;

/**
 * Callback that sets the zzvf state to 1 and calls d() on the zzvw.
 */
public final class ReadyCallback implements zzaom {

    private final zzvf params;
    private final zzvw state;

    public ReadyCallback(zzvf adManager, zzvw state) {
        this.params = adManager;
        this.state = state;
    }

    @Override
    public final void a() {
        synchronized (zzvf.a(params)) {
            zzvf.a(params, 1);
            zzakb.a(StringDecoder.decryptString(""));
            this.state.d();
        }
    }
}
