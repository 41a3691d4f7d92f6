/*
 * Deferred action that calls destroy() on the resolved target cast to zzaqw; the Throwable
 * overload ignores failures.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanl;
import com.google.android.gms.internal.ads.zzaqw;

public final class DestroyTask implements zzanl {
    @Override
    public final void a(Object target) {
        ((zzaqw) target).destroy();
    }

    @Override
    public final void a(Throwable e) {}
}
