/*
 * Callable that builds a zzch from zzbp.c(owner).a and zzbp.d(owner), with false as the third
 * argument, and returns it wrapped in a new zzci.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzch;
import com.google.android.gms.internal.ads.zzci;

import java.util.concurrent.Callable;

public final class SignalGenerator
implements Callable {
    private final zzbp owner;

    public SignalGenerator(zzbp owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        zzch signals = zzch.a(zzbp.c(this.owner).a, zzbp.d(this.owner), false);
        return new zzci(signals);
    }
}
