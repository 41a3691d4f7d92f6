/*
 * Handles a click message from an ad web view by recording the click with whichever of two
 * trackers is present and then reporting it to the ad holder. The primary tracker is always
 * preferred; the secondary one is used only when the primary is null. When the chosen tracker's
 * check returns true, the click is passed to zzas.a with the web view instead of being recorded
 * and reported.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.ads.internal.zzac;
import com.google.android.gms.ads.internal.zzas;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzxz;
import com.google.android.gms.internal.ads.zzyc;

import java.util.Map;

public final class ClickHandler implements zzv {
   private final zzxz primaryTracker;
   private final zzac adHolder;
   private final zzyc secondaryTracker;

   public ClickHandler(zzxz zzxz1, zzac zzac1, zzyc zzyc1) {
      this.primaryTracker = zzxz1;
      this.adHolder = zzac1;
      this.secondaryTracker = zzyc1;
   }

   /**
    * The map argument is not read; nothing happens when the web view has no view, or when both
    * trackers are null.
    */
   public final void zza(Object target, Map map) {
      zzaqw webView = (zzaqw)target;
      View view = webView.getView();
      if(view != null) {
         try {
            if(this.primaryTracker != null) {
               if(!this.primaryTracker.k()) {
                  // The view is wrapped before the remote call; onAdClicked runs only after that
                  // call returns, so a RemoteException skips the click report.
                  this.primaryTracker.a(ObjectWrapper.a(view));
                  this.adHolder.a.onAdClicked();
               } else {
                  zzas.a(webView);
               }
            } else if(this.secondaryTracker != null) {
               if(!this.secondaryTracker.i()) {
                  this.secondaryTracker.a(ObjectWrapper.a(view));
                  this.adHolder.a.onAdClicked();
               } else {
                  zzas.a(webView);
               }
            }
         } catch (RemoteException e) {
            // Remote failures are logged, not thrown, so the message handler never fails the
            // caller.
            zzakb.c(StringDecoder.decryptString(""), e);
         }

      }
   }
}
