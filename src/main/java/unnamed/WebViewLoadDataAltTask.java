package unnamed;

import com.google.android.gms.internal.ads.zzuw;

/**
 * Task that loads data into the view of a zzuw.
 */
public final class WebViewLoadDataAltTask implements Runnable
{

    private final zzuw webView;
    private final String html;

    public WebViewLoadDataAltTask(zzuw webView, String html) {
        this.webView = webView;
        this.html = html;
    }

    @Override
    public final void run() {
        zzuw.a(this.webView).loadData(this.html, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }
}
