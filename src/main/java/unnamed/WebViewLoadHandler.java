/*
 * Handles a load message for the stored web view. If the view has been collected, the handler
 * passes a decoded name and itself to messenger.b and stops. Otherwise it attaches a
 * LoadCompleteCallback through t() and loads the data param, with or without a base URL taken from
 * the params.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

public final class WebViewLoadHandler implements zzv<Object> {
  private final zzacm messenger;
  
  final WebViewHolder holder;
  
  public WebViewLoadHandler(WebViewHolder holder, zzacm messenger) {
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
    // Registered before either load call, so the callback is already attached when loading begins.
    webView.t().a(new LoadCompleteCallback(this, params, this.messenger));
    String data = params.get(StringDecoder.decryptString(""));
    String baseUrl = params.get(StringDecoder.decryptString(""));
    // A null or empty base URL selects plain loadData. Otherwise loadDataWithBaseURL is used with
    // a null history URL.
    if (TextUtils.isEmpty(baseUrl)) {
      webView.loadData(data, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
      return;
    } 
    webView.loadDataWithBaseURL(baseUrl, data, StringDecoder.decryptString(""), StringDecoder.decryptString(""), null);
  }
}
