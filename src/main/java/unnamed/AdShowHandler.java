/*
 * Callback that takes no argument, logs through zzakb.a, and then calls a() on the zzvs given at
 * construction, always in that order.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaom;
import com.google.android.gms.internal.ads.zzvs;

/**
 * Callback that logs and calls a() on the zzvs.
 */
public final class AdShowHandler implements zzaom
{
    private final zzvs owner;

    public AdShowHandler(zzvs owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        zzakb.a(StringDecoder.decryptString(""));
        this.owner.a();
    }
}
