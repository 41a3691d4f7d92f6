/*
 * zzht implementation that sets the a field of the given zzii to the config's a.v value and
 * changes nothing else.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzii;

public final class InfoAdapter
implements zzht {
    private final zzaji config;

    public InfoAdapter(zzaji config) {
        this.config = config;
    }

    @Override
    public final void a(zzii target) {
        target.a = this.config.a.v;
    }
}
