/*
 * zzaom callback whose a() hands the responder a new zzwe built from a decoded string, then calls
 * b() on the session.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaom;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzwe;

public final class AdLoadSignaler implements zzaom {
    private final zzaoj responder;
    private final zzvs session;

    public AdLoadSignaler(zzaoj responder, zzvs session) {
        this.responder = responder;
        this.session = session;
    }

    @Override
    public final void a() {
        responder.a(new zzwe(StringDecoder.decryptString("")));
        // This runs after the responder call, so if responder.a throws, session.b() is skipped.
        session.b();
    }
}
