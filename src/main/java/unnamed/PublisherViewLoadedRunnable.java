/*
 * When run, asks the PublisherAdView to accept the stored request through zza. On success it tells
 * the listener from zzsb.a that the view loaded. On failure it only logs a decoded message through
 * zzane.e.
 */
package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzks;
import com.google.android.gms.internal.ads.zzsb;

public final class PublisherViewLoadedRunnable implements Runnable {
  private final PublisherAdView adView;
  
  private final zzks request;
  
  private final zzsb listenerHolder;
  
  public PublisherViewLoadedRunnable(zzsb listenerHolder, PublisherAdView adView, zzks request) {
    this.listenerHolder = listenerHolder;
    this.adView = adView;
    this.request = request;
  }
  
  @Override
  public final void run() {
    if (this.adView.zza(this.request)) {
      zzsb.a(this.listenerHolder).onPublisherAdViewLoaded(this.adView);
    } else {
      zzane.e(StringDecoder.decryptString(""));
    } 
  }
}
