/*
 * Listener that casts the delivered object to zzwb and forwards it to the static zzwq.a, together
 * with the zzwq, zzvs, data object and zzaoj fixed at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwq;

/**
 * Listener that hands the received zzwb to zzwq.a together with the stored values.
 */
public final class AdWebViewSetupCallback implements zzaoo
{
    private final zzwq host;
    private final zzvs owner;
    private final zzaoj callback;
    private final Object data;

    /**
     * The parameters come in a different order from the fields: data comes before viewCreator, and
     * viewCreator is stored as callback.
     */
    public AdWebViewSetupCallback(zzwq host, zzvs owner, Object data, zzaoj viewCreator) {
        this.host = host;
        this.owner = owner;
        this.data = data;
        this.callback = viewCreator;
    }

    @Override
    public final void a(Object monitor) {
        zzwb webView = (zzwb)monitor;
        zzwq.a(this.host, this.owner, webView, this.data, this.callback);
    }
}
