/*
 * Parses a JSON settings object and, when its flag is set, stores a client id and its time into
 * shared settings. The call always returns a future holding null; its effect is the change to the
 * settings object. The settings lock guards the timestamp, the stored id, the preferences write
 * and the bundle sent to settings.a, so they change together.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakd;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzanz;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientIdParser implements zzanj {
   /**
    * Stateless singleton; the private constructor keeps this the only instance.
    */
   public static final zzanj INSTANCE = new ClientIdParser();

   public final zzanz a(Object value) throws JSONException {
      JSONObject json = (JSONObject)value;
      // A missing flag counts as false, so the settings are left untouched.
      boolean enabled = json.optBoolean(StringDecoder.decryptString(""), false);
      if(!enabled) {
         return zzano.a((Object)null);
      } else {
         // getString throws JSONException when the id is missing, and that exception leaves the
         // method without a result.
         String clientId = json.getString(StringDecoder.decryptString(""));
         zzakd settings = zzbv.zzeo().f();
         settings.a();
         synchronized(settings.a) {
            long currentTime = zzbv.zzer().a();
            // The timestamp is updated on every enabled call, even when the id is unchanged.
            settings.f = currentTime;
            // Example: stored id "a", incoming "a" only refreshes the time in memory; incoming "b"
            // replaces it, writes it to preferences if present and sends the bundle.
            if(clientId != null && !clientId.equals(settings.e)) {
               settings.e = clientId;
               if(settings.b != null) {
                  settings.b.putString(StringDecoder.decryptString(""), clientId);
                  settings.b.putLong(StringDecoder.decryptString(""), currentTime);
                  settings.b.apply();
               }

               // The bundle is sent even when there is no preferences editor, so listeners still
               // learn of the new id.
               Bundle bundle = new Bundle();
               bundle.putString(StringDecoder.decryptString(""), clientId);
               bundle.putLong(StringDecoder.decryptString(""), currentTime);
               settings.a(bundle);
            }

            return zzano.a((Object)null);
         }
      }
   }

   private ClientIdParser() {
   }
}
