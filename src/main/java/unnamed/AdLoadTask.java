/*
 * Runs one ad load request for a zzah manager while holding a lock taken from that manager.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzah;
import com.google.android.gms.internal.ads.zzjj;

public final class AdLoadTask implements Runnable {
   private final zzjj request;
   private final zzah manager;

   public AdLoadTask(zzah zzah1, zzjj zzjj1) {
      this.manager = zzah1;
      this.request = zzjj1;
   }

   public final void run() {
      // TimedAdLoadTask takes this same lock, so the two tasks never run their manager calls at
      // the same time; the flag from zzah.b picks the two-argument call or the three-argument one
      // with 1.
      synchronized(zzah.a(this.manager)) {
         if(zzah.b(this.manager)) {
            zzah.a(this.manager, this.request);
         } else {
            zzah.a(this.manager, this.request, 1);
         }

      }
   }
}
