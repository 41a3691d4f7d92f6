/*
 * Handles a message by copying every param into a JSONObject and adding the holder's last recorded
 * value under a decoded key. It sends the result through messenger.a. A JSONException is logged
 * through zzakb.b.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzakb;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamsSender implements zzv<Object> {
  private final zzacm messenger;
  
  private final WebViewHolder holder;
  
  public ParamsSender(WebViewHolder holder, zzacm messenger) {
    this.holder = holder;
    this.messenger = messenger;
  }
  
  @Override
  public final void zza(Object source, Map<String, String> params) {
    JSONObject json = new JSONObject();
    try {
      for (String key : params.keySet())
        json.put(key, params.get(key)); 
      // Put after the loop, so it overwrites a param with the same key. If no load has completed
      // yet the value is null, and org.json then removes the key.
      json.put(StringDecoder.decryptString(""), this.holder.lastUrl);
      this.messenger.a(StringDecoder.decryptString(""), json);
    } catch (JSONException jsonException) {
      zzakb.b(StringDecoder.decryptString(""), jsonException);
    } 
  }
}
