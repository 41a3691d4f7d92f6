/*
 * Adapts a zzuv to the zzase interface: instances come only from create(), and a() just calls the
 * delegate's a().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzase;
import com.google.android.gms.internal.ads.zzuv;

/**
 * zzase that forwards to a zzuv delegate.
 */
public final class DelegateWrapper implements zzase {

    private final zzuv delegate;

    private DelegateWrapper(zzuv delegate) {
        this.delegate = delegate;
    }

    public static zzase create(zzuv delegate) {
        return new DelegateWrapper(delegate);
    }

    @Override
    public final void a() {
        this.delegate.a();
    }
}
