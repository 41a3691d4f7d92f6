/*
 * Callable that returns whatever owner.e.b.b.zza computes from the owner's context, and does no
 * other work.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzd;

import java.util.concurrent.Callable;

public final class IdentifierCallable
implements Callable {
    private final zzd owner;

    public IdentifierCallable(zzd owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        return this.owner.e.b.b.zza(this.owner.e.zzrt);
    }
}
