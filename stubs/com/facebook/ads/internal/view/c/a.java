// Stand-in for the Facebook Audience Network SDK's banner web view: shows the banner's HTML, hands on link clicks.
package com.facebook.ads.internal.view.c;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands every link load to the weakly held listener with empty params and cancels it; reports
 * attach as b() and detach as a(); the viewability checker's callback does nothing.
 */
public class a extends WebView {
    public interface b {
        /** The banner was hidden. */
        void a();

        /** The banner was shown. */
        void b();

        void a(String url, Map<String, String> params);
    }

    public abstract static class c implements b {
    }

    private final WeakReference<b> listener;
    private final com.facebook.ads.internal.x.a checker;

    public a(Context context, final WeakReference<b> listener, int minViewablePercent) {
        super(context);
        this.listener = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                b l = listener.get();
                if (l != null) l.a(url, new HashMap<String, String>());
                return true;
            }
        });
        checker = new com.facebook.ads.internal.x.a(this, minViewablePercent, new com.facebook.ads.internal.x.a.a_2() {
            @Override
            public void a() {
            }
        });
    }

    /** Sets the viewability check's first delay and interval. */
    public void a(int initialDelayMs, int intervalMs) {
        checker.a(initialDelayMs);
        checker.b(intervalMs);
    }

    public com.facebook.ads.internal.x.a getViewabilityChecker() {
        return checker;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        b l = listener.get();
        if (l != null) l.b();
    }

    @Override
    protected void onDetachedFromWindow() {
        b l = listener.get();
        if (l != null) l.a();
        super.onDetachedFromWindow();
    }
}
