package unnamed;

import com.google.android.gms.internal.ads.zzaoe;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzvw;

/**
 * Runs an AdCallbackRunnable for the received ad view on the zzaoe executor.
 */
public final class AdCallbackDispatcher implements zzaoo {

    final zzvw owner;

    public AdCallbackDispatcher(zzvw state) {
        this.owner = state;
    }

    @Override
    public final void a(Object o) {
        final zzuu adWebView = (zzuu)o;
        zzaoe.a.execute(new AdCallbackRunnable(this, adWebView));
    }

}
