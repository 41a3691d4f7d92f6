/*
 * Handles a message from a web view by logging, counting down a latch and then destroying the
 * view.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ViewDestroyer implements zzv {
   private final CountDownLatch latch;

   public ViewDestroyer(CountDownLatch latch) {
      this.latch = latch;
   }

   public final void zza(Object target, Map map) {
      zzaqw webView = (zzaqw)target;
      zzakb.e(StringDecoder.decryptString(""));
      // The count drops before destroy, so a thread waiting on the latch may resume while the view
      // is still being torn down.
      this.latch.countDown();
      webView.destroy();
   }
}
