/*
 * Loads a cached bitmap for an overlay and posts a drawable built from it to be set as the window
 * background. The cache is keyed by the overlay's zzzj value; the drawable is built here, and the
 * window is changed later by a BackgroundSetter that the zzakk.a handler runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.internal.overlay.zzd;
import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzamh;

@zzadh
public final class OverlayBackgroundLoader extends zzajx {
   final zzd overlay;

   public final void a() {
      zzamh cache = zzbv.zzfe();
      Integer integer = this.overlay.b.zzbyw.zzzj;
      Bitmap bitmap = cache.a.get(integer);
      // With no cached bitmap, nothing is posted and the window background stays as it is.
      if(bitmap != null) {
         // zzzh and zzzi from the same overlay info are passed along with the bitmap when the
         // drawable is built.
         Drawable drawable = zzbv.zzem().a(this.overlay.a, bitmap, this.overlay.b.zzbyw.zzzh, this.overlay.b.zzbyw.zzzi);
         zzakk.a.post(new BackgroundSetter(this, drawable));
      }
   }

   /**
    * Nothing needs undoing, so this method is empty.
    */
   public final void j_() {
   }

   private OverlayBackgroundLoader(zzd zzd1) {
      this.overlay = zzd1;
   }

   /**
    * The byte argument is ignored; this constructor only makes the private one reachable.
    */
   public OverlayBackgroundLoader(zzd overlay, byte unused) {
      this(overlay);
   }
}
