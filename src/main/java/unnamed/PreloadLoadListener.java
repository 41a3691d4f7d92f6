/*
 * Gmsg handler that AdWebViewLoader registers on the view, run while holding the zzvf's lock. It
 * logs, and when zzvf.d reports state 0 it logs again, sets the state to 2 and passes the zzci to
 * the zzvf's a(). In every case it then passes the listener held in the zzamk to the view's b().
 * AdWebViewLoader stores this same listener in the zzamk, so the handler hands itself over.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzamk;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzvf;

import java.util.Map;

/**
 * Gmsg listener that moves a pending zzvf to state 2 and then passes the held listener to zzuu.b.
 */
final class PreloadLoadListener implements zzv {

    private final zzvf params;
    private final zzci callback;
    private final zzuu webView;
    private final zzamk holder;

    PreloadLoadListener(zzvf adManager,
                        zzci callback,
                        zzuu webView,
                        zzamk atomicListener) {
        this.params = adManager;
        this.callback = callback;
        this.webView = webView;
        this.holder = atomicListener;
    }

    @Override
    public final void zza(Object object, Map map) {
        synchronized (zzvf.a(params)) {
            zzakb.d(StringDecoder.decryptString(""));
            if (zzvf.d(params) == 0) {
                zzakb.d(StringDecoder.decryptString(""));
                zzvf.a(params, 2);
                params.a(callback);
            }

            // AdWebViewLoader fills holder.a before it registers this listener, so the value read
            // here is already set.
            this.webView.b(StringDecoder.decryptString(""), (zzv) holder.a);
        }
    }
}
