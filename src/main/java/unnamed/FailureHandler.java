/*
 * Callback whose a() calls d() on the zzadz loader held from construction; ResultHandler makes the
 * same call on rejection.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadz;
import com.google.android.gms.internal.ads.zzaom;

public final class FailureHandler implements zzaom {
    private final zzadz loader;

    public FailureHandler(zzadz loader) {
        this.loader = loader;
    }

    @Override
    public final void a() {
        loader.d();
    }
}
