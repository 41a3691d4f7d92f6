package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.zzbo;
import com.google.android.gms.ads.internal.zzw;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzasi;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.ads.zznx;

/** The ad web view made by WebViewCreatorCallable: a WebView with the layout value set by messages. */
public class AdContainerView extends WebView {
    public int layoutParam = -1;

    protected AdContainerView(Context context) {
        super(context);
    }

    public static AdContainerView createWebView(Context context, zzasi webViewConfig, String baseUrl, boolean isTransparent, zzci adConfig,
                                                zzang adSettings, zznx eventBus, zzbo adHelper, zzw internalApi, zzhs deviceInfo) {
        return new AdContainerView(context);
    }

    public final void runLoadCallbacks() {
        // no load callbacks are registered with this view
    }
}
