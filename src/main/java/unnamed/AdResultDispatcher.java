/*
 * Delivers an ad result to a zzbc manager when run, wrapping it in a new zzajh each time.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public final class AdResultDispatcher implements Runnable {
   private final zzaji result;
   private final zzbc manager;

   public AdResultDispatcher(zzbc zzbc1, zzaji zzaji1) {
      this.manager = zzbc1;
      this.result = zzaji1;
   }

   public final void run() {
      // Because a new wrapper is built per run, running the task twice hands over two separate
      // wrapper objects.
      this.manager.zzb(new zzajh(this.result));
   }
}
