/*
 * zzv callback that casts the received object to zzaqw and passes it to the owner's b method. It
 * ignores the map argument.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

public final class AdLoadListener
implements zzv {
    private final zzi owner;

    public AdLoadListener(zzi owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Object object, Map map) {
        zzaqw adWebView = (zzaqw) object;
        this.owner.b(adWebView);
    }
}
