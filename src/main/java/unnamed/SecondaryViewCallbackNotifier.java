/*
 * Responds to a zzasd callback by passing a zzoq source, a name and a web view to zzas.a. The
 * boolean argument is ignored, so every callback makes the same call with the values fixed at
 * construction.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzas;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzasd;
import com.google.android.gms.internal.ads.zzoq;

public final class SecondaryViewCallbackNotifier implements zzasd {
   private final zzoq source;
   private final String name;
   private final zzaqw webView;

   public SecondaryViewCallbackNotifier(zzoq source, String name, zzaqw webView) {
      this.source = source;
      this.name = name;
      this.webView = webView;
   }

   public final void a(boolean visible) {
      zzas.a(this.source, this.name, this.webView);
   }
}
