/*
 * Opens an ad overlay with a prepared parcel, using the context of the OverlayLaunchTask's
 * controller.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.zzbv;

final class OverlayLaunchRunnable implements Runnable {
   private final AdOverlayInfoParcel parcel;
   private final OverlayLaunchTask owner;

   OverlayLaunchRunnable(OverlayLaunchTask owner, AdOverlayInfoParcel adOverlayInfoParcel) {
      this.owner = owner;
      this.parcel = adOverlayInfoParcel;
   }

   public final void run() {
      zzbv.zzei();
      // The parcel was built by OverlayLaunchTask before posting, so this runnable only carries it
      // to the zzl.zza call, with true as the last argument.
      zzl.zza(this.owner.controller.e.zzrt, this.parcel, true);
   }
}
