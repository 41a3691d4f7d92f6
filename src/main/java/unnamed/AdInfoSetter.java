/*
 * Callback that writes the zzit value fixed at construction into the nested field c.b of each zzii
 * passed to a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzii;
import com.google.android.gms.internal.ads.zzit;

public final class AdInfoSetter implements zzht {
    private final zzit adInfo;

    public AdInfoSetter(zzit adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final void a(zzii info) {
        info.c.b = adInfo;
    }
}
