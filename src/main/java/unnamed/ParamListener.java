package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzakb;

import java.util.Map;

/**
 * Reads an integer value from the message parameters and requests a new layout of the web view
 * when it differs from the current one.
 */
final class ParamListener implements zzv {
    private final WebViewHost webView;

    ParamListener(WebViewHost webView) {
        this.webView = webView;
    }

    @Override
    public final void zza(Object obj, Map map) {

        if (map != null) {
            String value = (String) map.get(StringDecoder.decryptString(""));
            if (!TextUtils.isEmpty(value)) {
                try {
                    int parsed = Integer.parseInt(value);
                    synchronized (webView) {
                        if (webView.layoutValue != parsed) {
                            webView.layoutValue = parsed;
                            webView.requestLayout();
                        }
                    }
                } catch (Exception e) {
                    zzakb.c(StringDecoder.decryptString(""), e);
                }
            }
        }
    }
}
