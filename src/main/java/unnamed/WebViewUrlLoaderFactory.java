/*
 * Factory that ignores its argument, creates a web view with zzarc.a and wraps it in a zzaoi. It
 * registers a LoadCompleteListener on the view's t() and starts loading the stored url. The zzaoi
 * is returned as soon as loadUrl has been called.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzw;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzaoi;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarc;
import com.google.android.gms.internal.ads.zzarg;
import com.google.android.gms.internal.ads.zzasi;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzhs;

public final class WebViewUrlLoaderFactory implements zzanj {

    private final Context context;
    private final zzci adRequest;
    private final zzang adSettings;
    private final zzw internalApi;
    private final String url;

    public WebViewUrlLoaderFactory(Context context, zzci adRequest, zzang adSettings, zzw internalApi, String url) {
        this.context = context;
        this.adRequest = adRequest;
        this.adSettings = adSettings;
        this.internalApi = internalApi;
        this.url = url;
    }

    @Override
    public final zzanz a(Object obj) throws zzarg {
        Context context = this.context;
        zzci adRequest = this.adRequest;
        zzang adSettings = this.adSettings;
        zzw internalApi = this.internalApi;
        String url = this.url;
        zzbv.zzel();
        // Only context, adRequest, adSettings and internalApi come from this factory. All other
        // arguments are fixed: zzasi.a(), an empty string, two false flags, two nulls and
        // zzhs.a().
        zzaqw createWebView = zzarc.a(context, zzasi.a(), "", false, false, adRequest, adSettings, null, null, internalApi, zzhs.a());
        zzaoi result = zzaoi.a(createWebView);
        // The listener is registered before loadUrl, so a load that finishes quickly still reaches
        // the returned zzaoi.
        createWebView.t().a(new LoadCompleteListener(result));
        // The result is returned right after this call. LoadCompleteListener calls b on it later.
        createWebView.loadUrl(url);
        return result;
    }
}
