/*
 * Builds the settings and the parcel for showing an ad overlay from the controller's state, then
 * posts an OverlayLaunchRunnable to the zzakk.a handler to open it. The parcel is fully built
 * before posting, so the posted work reads only the controller's context.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzal;
import com.google.android.gms.ads.internal.zzaq;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzakk;

@zzadh
public final class OverlayLaunchTask extends zzajx {
   final zzal controller;
   /**
    * Used only when the controller's e.x flag is set; otherwise -1 is passed into the overlay
    * settings.
    */
   private final int orientation;

   public OverlayLaunchTask(zzal zzal1, int i) {
      this.controller = zzal1;
      this.orientation = i;
   }

   public final void a() {
      zzaq overlaySettings = new zzaq(this.controller.e.x, this.controller.i(), zzal.a(this.controller), zzal.b(this.controller), this.controller.e.x?this.orientation:-1, zzal.c(this.controller), this.controller.e.zzacw.L, this.controller.e.zzacw.O);
      int requestedOrientation = this.controller.e.zzacw.b.getRequestedOrientation();
      // -1 means no orientation was requested, so fall back to the ad's own
      int finalOrientation = requestedOrientation == -1?this.controller.e.zzacw.h:requestedOrientation;
      zzal controller;
      // The controller fills the first three parcel slots, and the orientation chosen above goes
      // in with the overlay settings.
      AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(controller = this.controller, controller, controller, this.controller.e.zzacw.b, finalOrientation, this.controller.e.zzacr, this.controller.e.zzacw.A, overlaySettings);
      zzakk.a.post(new OverlayLaunchRunnable(this, parcel));
   }

   /**
    * Nothing needs undoing, so this method is empty.
    */
   public final void j_() {
   }
}
