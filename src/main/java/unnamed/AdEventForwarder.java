/*
 * Forwards each ad event callback it receives to the one zzal controller it was built with, one
 * call per event. It keeps no state of its own, so the order and effect of events depend entirely
 * on the controller.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzal;
import com.google.android.gms.internal.ads.zzahu;
import com.google.android.gms.internal.ads.zzaig;

public final class AdEventForwarder implements zzahu {
   private final zzal controller;

   public AdEventForwarder(zzal zzal1) {
      this.controller = zzal1;
   }

   /**
    * l_ forwards to onAdClicked; each of the other callbacks maps to exactly one different
    * controller method, and a_ also passes its argument through unchanged.
    */
   public final void l_() {
      this.controller.onAdClicked();
   }

   public final void a() {
      this.controller.zzcc();
   }

   public final void c() {
      this.controller.zzcb();
   }

   public final void b() {
      this.controller.zzdk();
   }

   public final void e() {
      this.controller.m_();
   }

   public final void f() {
      this.controller.zzdl();
   }

   public final void a_(zzaig zzaig1) {
      this.controller.zzb(zzaig1);
   }
}
