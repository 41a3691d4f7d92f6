package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.zzbo;
import com.google.android.gms.ads.internal.zzw;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzasi;
import com.google.android.gms.internal.ads.zzasx;
import com.google.android.gms.internal.ads.zzasz;
import com.google.android.gms.internal.ads.zzata;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zznx;

import java.util.ArrayList;
import java.util.List;

/** The ad web view made by WebViewFactory, holding the host's clients and listeners. */
public class WebViewHost extends WebView {
    public final List<Object> clients = new ArrayList<>();
    public Object client;
    public int layoutValue = -1;
    private zzasx viewClientListener;
    private zzata renderListener;
    private zzasz clickListener;

    protected WebViewHost(Context context) {
        super(context);
    }

    public static WebViewHost create(Context context, zzasi adConfig, String url, boolean isTransparent, zzci pingManager,
                                     zzang versionInfo, zznx adSize, zzbo adManager, zzw listener) {
        return new WebViewHost(context);
    }

    public final void setViewClientListener(zzasx listener) {
        this.viewClientListener = listener;
    }

    public final void setRenderListener(zzata listener) {
        this.renderListener = listener;
    }

    public final void setClickListener(zzasz listener) {
        this.clickListener = listener;
    }
}
