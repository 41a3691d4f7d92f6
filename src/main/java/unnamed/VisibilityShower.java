package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Handles a message from a web view by counting down a latch and then making the view visible.
 */
public final class VisibilityShower implements zzv {
   private final CountDownLatch latch;

   public VisibilityShower(CountDownLatch latch) {
      this.latch = latch;
   }

   public final void zza(Object target, Map map) {
      zzaqw webView = (zzaqw)target;
      this.latch.countDown();
      // 0 is View.VISIBLE; the latch is released first, so a waiting thread can resume before the
      // view is shown.
      webView.getView().setVisibility(0);
   }
}
