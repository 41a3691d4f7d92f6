/*
 * Passes one JSON reply to the listener of its HttpJsonTask under a fixed event name, then logs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;

import org.json.JSONObject;

final class JsonDeliveryTask implements Runnable {
   private final JSONObject json;
   private final HttpJsonTask owner;

   JsonDeliveryTask(HttpJsonTask owner, JSONObject object) {
      this.owner = owner;
      this.json = object;
   }

   public final void run() {
      // The listener call comes first, so the log line is written only after it returns normally.
      this.owner.listener.a(StringDecoder.decryptString(""), this.json);
      zzakb.b(StringDecoder.decryptString(""));
   }
}
