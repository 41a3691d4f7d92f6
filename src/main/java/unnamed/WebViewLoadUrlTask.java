package unnamed;

import com.google.android.gms.internal.ads.zzuw;

/**
 * Task that loads a URL in the view of a zzuw.
 */
public final class WebViewLoadUrlTask implements Runnable
{

    private final zzuw webView;
    private final String url;

    public WebViewLoadUrlTask(zzuw webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        zzuw.a(this.webView).loadUrl(this.url);
    }
}
