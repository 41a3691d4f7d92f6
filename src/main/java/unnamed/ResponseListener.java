/*
 * Listener that JsonPostTask registers for one request. Its zza parses JSON from one of two map
 * entries and drops replies whose id differs from zzacq.a(settings). For a match, it calls b(key,
 * this) on the web view and wraps the JSON with a flag naming its source entry. It passes that
 * wrapper to future.b; any failure goes to future.a instead.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzacq;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

import org.json.JSONObject;

final class ResponseListener implements zzv {
    private final zzacq settings;
    private final zzaqw webView;
    private final zzaoj future;

    ResponseListener(zzacq settings, zzaqw webView, zzaoj future) {
        this.settings = settings;
        this.webView = webView;
        this.future = future;
    }

    @Override
    public final void zza(Object target, Map map) {
        try {
            String jsonFirst = (String) map.get(StringDecoder.decode(""));
            String jsonSecond = (String) map.get(StringDecoder.decode(""));
            // A null or empty second entry makes the first entry the source; otherwise the second
            // wins. Example: first present, second empty gives fromFirst true.
            boolean fromFirst = TextUtils.isEmpty(jsonSecond);

            JSONObject json = fromFirst ?
                    new JSONObject(jsonFirst) :
                    new JSONObject(jsonSecond);

            // Ignore responses that belong to another request
            if (!zzacq.a(settings).equals(json.optString(StringDecoder.decode(""), ""))){
                return;
            }

            // Reached only after the id matches, so replies for other requests leave the listener
            // registered with the web view.
            webView.b(StringDecoder.decode(""), this);

            // The object passed on holds two entries: the fromFirst flag and the parsed reply
            // JSON.
            JSONObject json2 = new JSONObject();
            json2.put(StringDecoder.decode(""), fromFirst);
            json2.put(StringDecoder.decode(""), json);

            future.b(json2);
        } catch (Throwable e) {
            // Any Throwable, including a JSON parse error, is logged and sent to future.a, so the
            // zzaoj from JsonPostTask still receives an outcome.
            zzakb.b(StringDecoder.decode(""), e);
            future.a(e);
        }
    }
}
