/*
 * Runs the a method of one zzd overlay when executed, so overlay work can be queued as a plain
 * Runnable.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzd;

public final class OverlayTask implements Runnable {
   private final zzd overlay;

   public OverlayTask(zzd zzd1) {
      this.overlay = zzd1;
   }

   public final void run() {
      this.overlay.a();
   }
}
