/*
 * Ignores the flag of a zzasd callback and always calls m on the overlay's c member.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzd;
import com.google.android.gms.internal.ads.zzasd;

public final class OverlayCloseListener implements zzasd {
   private final zzd overlay;

   public OverlayCloseListener(zzd overlay) {
      this.overlay = overlay;
   }

   public final void a(boolean clicked) {
      this.overlay.c.m();
   }
}
