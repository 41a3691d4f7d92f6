/*
 * Gmsg handler that AdWebViewLoader registers on the view. Holding the zzvf's lock, it returns at
 * once when the zzvw state is -1 or 1. Otherwise it sets the zzvf state to 0, passes the view to
 * the object zzvf.c returns and to the zzvw, makes this zzvw the zzvf's current one, and logs.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.ads.zzvw;

import java.util.Map;

final class LoadCompleteListener2 implements zzv {
    private final zzvf params;
    private final zzvw state;
    private final zzuu webView;

    LoadCompleteListener2(zzvf adManager, zzvw state, zzuu webView) {
        this.params = adManager;
        this.state = state;
        this.webView = webView;
    }

    @Override
    public final void zza(Object object, Map map) {
        // PreloadLoadListener, ReadyCallback and TimeoutRunnable4 lock the same zzvf.a object, so
        // the state check and the updates below cannot interleave with their work.
        synchronized (zzvf.a(params)) {
            zzvw state = this.state;
            if ((state.a == -1) || (state.a == 1))
                return;

            zzvf.a(params, 0);
            zzvf.c(params).a(this.webView);
            this.state.a(this.webView);

            zzvf.a(params, this.state);
            zzakb.a(StringDecoder.decryptString(""));
        }
    }
}
