package unnamed;

import com.google.android.gms.internal.ads.zzaom;
import com.google.android.gms.internal.ads.zzvs;

/**
 * Callback that calls c() on the zzvs's inner object.
 */
public final class AdRequestReleaser implements zzaom
{
    private final zzvs owner;

    public AdRequestReleaser(zzvs owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        zzvs.a(this.owner).c();
    }
}
