/*
 * Deferred step that prepares a resolved zzaqw and passes it on. It logs, then configures the
 * object from t() with config.d and a zzx built from config.c. It calls webView.a with config.a
 * and config.b under two decoded names. It returns zzano.a(webView), so the next step receives
 * this same web view.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzx;
import com.google.android.gms.internal.ads.zzacq;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzaqw;

public final class WebViewInitTask implements zzanj {
    private final zzacq config;

    @Override
    public final zzanz a(Object target) {
        zzacq config = this.config;
        zzaqw webView = (zzaqw) target;
        
        zzakb.d(StringDecoder.decode(""));
        
        // config.d fills the first five arguments; false, the zzx and nulls fill the rest. These
        // arguments are matched by position, so moving one changes the parameter it binds to.
        webView.t().a(config.d,
                      config.d,
                      config.d,
                      config.d, config.d,
                      false,
                      null,
                      new zzx(config.c, null, null),
                      null, null);
        
        // Both calls run before the web view is returned, so the next step that receives it gets
        // it with config.a and config.b already passed in.
        webView.a(StringDecoder.decode(""), config.a);
        webView.a(StringDecoder.decode(""), config.b);
        
        return zzano.a(webView);
    }

    public WebViewInitTask(zzacq config) {
        this.config = config;
    }
}
