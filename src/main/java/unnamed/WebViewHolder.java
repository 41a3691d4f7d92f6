/*
 * Shared state for the web view message handlers. The view is held weakly so the holder does not
 * keep it alive; every handler checks for null before use. lastUrl is written by
 * LoadCompleteCallback and read by ParamsSender.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;

import java.lang.ref.WeakReference;

public final class WebViewHolder {
  public final WeakReference<zzaqw> webViewRef;
  
  String lastUrl;
  
  public WebViewHolder(zzaqw webView) {
    this.webViewRef = new WeakReference<>(webView);
  }
}
