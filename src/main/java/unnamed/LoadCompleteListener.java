/*
 * Callback that, when fired, calls b on the wrapped zzaoi with that wrapper's own a field and
 * ignores the boolean argument.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaoi;
import com.google.android.gms.internal.ads.zzasd;

final class LoadCompleteListener implements zzasd {

    private final zzaoi adWrapper;

    @Override
    public final void a(boolean z) {
        zzaoi wrapper = this.adWrapper;
        wrapper.b(wrapper.a);
    }

    LoadCompleteListener(zzaoi adWrapper) {
        this.adWrapper = adWrapper;
    }
}
