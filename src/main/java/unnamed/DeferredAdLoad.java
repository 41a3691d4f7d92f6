/*
 * Runs a deferred load by passing the zzy manager's own current value e.zzacw back into its c
 * method.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzy;

public final class DeferredAdLoad implements Runnable {
   private final zzy adManager;

   public DeferredAdLoad(zzy zzy1) {
      this.adManager = zzy1;
   }

   public final void run() {
      zzy manager = this.adManager;
      manager.c(manager.e.zzacw);
   }
}
