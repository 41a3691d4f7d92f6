/*
 * Passes the ad view held in a zzajh result to a zfp handler that already exists.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzasf;
import com.google.android.gms.internal.ads.zzfp;

public final class ViewActionHandler implements zzasf {
   private final zzfp handler;
   private final zzajh result;

   public ViewActionHandler(zzfp handler, zzajh result) {
      this.handler = handler;
      this.result = result;
   }

   public final void a() {
      // The same handler instance is reused on every call, unlike ViewAdPresenter, which builds a
      // new one each time.
      this.handler.a(this.result.b);
   }
}
