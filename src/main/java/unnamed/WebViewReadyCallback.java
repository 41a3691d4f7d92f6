/*
 * When notified, calls webView.b with a fixed name and the JSON captured at construction.
 * WebViewCreationTask registers it before loading its URL.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzase;

import org.json.JSONObject;

final class WebViewReadyCallback implements zzase {
    private final zzaqw webView;
    private final JSONObject json;

    WebViewReadyCallback(zzaqw webView, JSONObject json) {
        this.webView = webView;
        this.json = json;
    }

    @Override
    public final void a() {
        webView.b(StringDecoder.decryptString(""), json);
    }
}
