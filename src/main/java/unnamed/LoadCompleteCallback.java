/*
 * Runs when a web view load reports completion. It records one value from the originating message
 * params in the shared WebViewHolder. It then sends a JSON message with two entries, one of them
 * that recorded value, through the messenger. A JSONException during building or sending is logged
 * through zzakb.b rather than thrown.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzasd;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadCompleteCallback implements zzasd {
  private final zzacm messenger;
  
  private final Map params;
  
  private final WebViewLoadHandler parent;
  
  LoadCompleteCallback(WebViewLoadHandler parent, Map params, zzacm messenger) {
    this.parent = parent;
    this.params = params;
    this.messenger = messenger;
  }
  
  @Override
  public final void a(boolean loaded) {
    WebViewLoadHandler webViewLoadHandler = this.parent;
    Map<String, String> map = this.params;
    zzacm messenger = this.messenger;
    // This value is later read by ParamsSender and added to every outgoing params message. It is
    // null when the params lack the key.
    webViewLoadHandler.holder.lastUrl = map.get(StringDecoder.decryptString(""));
    JSONObject json = new JSONObject();
    try {
      json.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
      // org.json's put with a null value removes the key rather than storing null, so a missing
      // value leaves this entry out.
      json.put(StringDecoder.decryptString(""), webViewLoadHandler.holder.lastUrl);
      messenger.a(StringDecoder.decryptString(""), json);
    } catch (JSONException jsonException) {
      zzakb.b(StringDecoder.decryptString(""), jsonException);
    } 
  }
}
