package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.ads.zzvw;

/**
 * Listener that makes the given zzvw the current one of the zzvf, calling d() on a different previous one.
 */
public final class SwapAdListener implements zzaoo
{
    private final zzvf params;
    private final zzvw state;

    public SwapAdListener(zzvf adManager, zzvw state) {
        this.params = adManager;
        this.state = state;
    }

    @Override
    public final void a(Object object) {
        synchronized (zzvf.a(this.params))
        {
            zzvf.a(this.params, 0);

            if ((zzvf.b(this.params) != null) && (this.state != zzvf.b(this.params)))
            {
                zzakb.a(StringDecoder.decryptString(""));
                zzvf.b(this.params).d();
            }

            zzvf.a(this.params, this.state);
        }
    }
}
