/*
 * Applies a prepared drawable as the background of the overlay's window when run.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class BackgroundSetter implements Runnable {
   private final Drawable drawable;
   private final OverlayBackgroundLoader owner;

   BackgroundSetter(OverlayBackgroundLoader owner, Drawable drawable) {
      this.owner = owner;
      this.drawable = drawable;
   }

   public final void run() {
      // The drawable is built by OverlayBackgroundLoader and this runnable is posted to a handler,
      // so the window is only touched where that handler runs.
      this.owner.overlay.a.getWindow().setBackgroundDrawable(this.drawable);
   }
}
