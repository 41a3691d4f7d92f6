/*
 * Handles a message by hiding the stored web view. The view is read from the holder's weak
 * reference. If it has been collected, the handler passes a decoded name and itself to messenger.b
 * and stops. Otherwise it sets the view's visibility to 8, which is View.GONE.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

public final class HideViewHandler implements zzv<Object> {
  private final zzacm messenger;
  
  private final WebViewHolder holder;
  
  public HideViewHandler(WebViewHolder holder, zzacm messenger) {
    this.holder = holder;
    this.messenger = messenger;
  }
  
  @Override
  public final void zza(Object source, Map<String, String> params) {
    zzaqw webView = this.holder.webViewRef.get();
    if (webView == null) {
      this.messenger.b(StringDecoder.decryptString(""), this);
      return;
    } 
    webView.getView().setVisibility(8);
  }
}
