package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzvs;

/**
 * Listener that logs and calls c() on the zzvs's inner object.
 */
public final class AdPreloadReadyHandler implements zzaoo
{
    private final zzvs owner;

    public AdPreloadReadyHandler(zzvs owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object monitor) {
        zzakb.a(StringDecoder.decryptString(""));
        zzvs.a(owner).c();
    }
}
