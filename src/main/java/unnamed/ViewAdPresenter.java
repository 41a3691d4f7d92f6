/*
 * Creates a new zzfp from the controller's context and the ad's view, then passes it the ad view
 * from the result.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzal;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzasf;
import com.google.android.gms.internal.ads.zzfp;

public final class ViewAdPresenter implements zzasf {
   private final zzal adController;
   private final zzajh result;

   public ViewAdPresenter(zzal adController, zzajh result) {
      this.adController = adController;
      this.result = result;
   }

   public final void a() {
      zzal controller = this.adController;
      zzajh localResult = this.result;
      (new zzfp(controller.e.zzrt, localResult.b.getView())).a(localResult.b);
   }
}
