/*
 * Runs one ad load request for a zzah manager, passing a given attempt number, under the manager's
 * lock.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzah;
import com.google.android.gms.internal.ads.zzjj;

public final class TimedAdLoadTask implements Runnable {
   private final zzjj request;
   private final zzah manager;
   private final int attempt;

   public TimedAdLoadTask(zzah zzah1, zzjj zzjj1, int i) {
      this.manager = zzah1;
      this.request = zzjj1;
      this.attempt = i;
   }

   public final void run() {
      // AdLoadTask takes the same lock, which keeps the two kinds of task from calling into the
      // manager at the same time.
      synchronized(zzah.a(this.manager)) {
         zzah.a(this.manager, this.request, this.attempt);
      }
   }
}
