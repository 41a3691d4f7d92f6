/*
 * Sends a JSON request taken from a parameter map through an HttpClient and hands the reply to a
 * listener. Run it off the thread that owns the listener: the send happens inline, and only the
 * delivery is posted through zzakk.a as a JsonDeliveryTask.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.HttpClient;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzue;

import java.util.Map;

import org.json.JSONObject;

public final class HttpJsonTask implements Runnable {
   private final Map params;
   /**
    * Package-visible so JsonDeliveryTask can reach the listener.
    */
   final zzue listener;
   private final HttpClient httpClient;

   public HttpJsonTask(HttpClient client, Map map, zzue listener) {
      this.httpClient = client;
      this.params = map;
      this.listener = listener;
   }

   public final void run() {
      zzakb.b(StringDecoder.decryptString(""));
      String s = (String)this.params.get(StringDecoder.decryptString(""));
      JSONObject object;

      try {
         object = new JSONObject(s);
      } catch (Exception e) {
         zzakb.b(StringDecoder.decryptString(""), e);
         return;
      }

      JSONObject object1 = this.httpClient.send(object);
      // A null reply is only logged, so the listener is never called for it.
      if (object1 == null) {
         zzakb.c(StringDecoder.decryptString(""));
      } else {
         zzakk.a.post(new JsonDeliveryTask(this, object1));
      }

   }
}
