/*
 * When invoked, returns zzajm.a applied to the owner's d field, so the read happens on the thread
 * that calls it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajm;

import java.util.concurrent.Callable;

public final class ResultProvider implements Callable {
    private final zzajm owner;

    public ResultProvider(zzajm owner) {
        this.owner = owner;
    }

    public final Object call() {
        return zzajm.a(this.owner.d);
    }
}
