/*
 * Relays ad load outcomes for a zzly owner: on load success and on load failure alike, it first
 * passes owner.h() to the object that zzly.a returns for the owner, then lets the zzkd superclass
 * handle the event.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzkd;
import com.google.android.gms.internal.ads.zzly;

public final class AdLoadRelayListener extends zzkd {
    private final zzly owner;

    public AdLoadRelayListener(zzly owner) {
        this.owner = owner;
    }

    public final void onAdFailedToLoad(int i) {
        zzly.a(this.owner).zza(this.owner.h());
        super.onAdFailedToLoad(i);
    }

    public final void onAdLoaded() {
        zzly.a(this.owner).zza(this.owner.h());
        super.onAdLoaded();
    }
}
