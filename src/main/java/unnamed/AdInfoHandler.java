/*
 * Listener that casts the delivered object to zzuu, logs a message through zzakb.a, and then
 * passes the view's b() result to the zzvs given at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzvs;

/**
 * Listener that passes the received zzuu's b() value to the zzvs.
 */
public final class AdInfoHandler implements zzaoo
{
    private final zzvs owner;

    public AdInfoHandler(zzvs owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object monitor) {
        // A delivered object that is not a zzuu fails here with ClassCastException, before
        // anything is logged.
        zzuu ad = (zzuu)monitor;
        zzakb.a(StringDecoder.decryptString(""));
        this.owner.a(ad.b());
    }
}
