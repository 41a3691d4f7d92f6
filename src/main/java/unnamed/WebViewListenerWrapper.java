package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzuw;
import com.google.android.gms.internal.ads.zzwb;

import java.util.Map;

/**
 * Gmsg listener that forwards calls to the wrapped listener with the zzuw as sender.
 */
public final class WebViewListenerWrapper implements zzv
{
    private final zzuw webView;
    final zzv<? super zzwb> listener;

    public WebViewListenerWrapper(zzuw webView, zzv listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public final void zza(Object sender, Map params) {
        zzv listener = this.listener;
        listener.zza(this.webView, params);
    }
}
