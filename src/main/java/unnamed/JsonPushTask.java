package unnamed;

import com.google.android.gms.internal.ads.zzacq;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzaqw;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPushTask implements zzanj {
    private final zzacq config;
    private final JSONObject json;

    @Override
    public final zzanz a(Object target) throws JSONException {
        zzacq config = this.config;
        JSONObject json = this.json;
        zzaqw webView = (zzaqw) target;

        json.put(StringDecoder.decode(""), config.e);

        webView.b(StringDecoder.decode(""), json);

        return zzano.a(new JSONObject());
    }

    public JsonPushTask(zzacq config, JSONObject json) {
        this.config = config;
        this.json = json;
    }
}
