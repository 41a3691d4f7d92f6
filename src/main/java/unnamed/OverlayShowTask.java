/*
 * Runnable that calls zzbv.zzei(), then zzl.zza with the owner's zzzv.b value, the overlay info
 * parcel and true.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzzv;

public final class OverlayShowTask implements Runnable {
    private final zzzv owner;
    private final AdOverlayInfoParcel infoParcel;

    public OverlayShowTask(zzzv owner, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.owner = owner;
        this.infoParcel = adOverlayInfoParcel;
    }

    @Override
    public final void run() {
        // The return value is discarded; the call comes first, before zzl.zza.
        zzbv.zzei();
        zzl.zza(zzzv.b(this.owner), this.infoParcel, true);
    }
}
