/*
 * Fetches an ad's assets ahead of time and then tells a listener whether the ad is ready. The
 * static a(...) reads the settings n from the response and queues its URL with the prefetch
 * manager, using a method chosen by the settings' kind. It also queues two more URLs and registers
 * an a_2 callback. When prefetching ends, a_2 does one of three things. It reports CACHE_ERROR if
 * failOnError is set and prefetching failed. It loads web content in an off-screen WebView, whose
 * client c reports once on finish, error or timeout. Or it rewrites the settings URL to the cached
 * copy and reports success.
 */
package com.facebook.ads.internal.adapters.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.adapters.b.n;
import com.facebook.ads.internal.adapters.b.o;
import com.facebook.ads.internal.adapters.b.p;

import java.lang.ref.WeakReference;

public final class a {

    /**
     * Listener for the outcome: a() means the ad may proceed, a(AdError) means caching failed and
     * failOnError was set.
     */
    public interface b {
        void a();

        void a(AdError adError);
    }

    /**
     * Callback given to the prefetch manager: a() runs after prefetching succeeds and b() after it
     * fails.
     */
    static class a_2 implements com.facebook.ads.internal.h.a {
        final Context a;
        /**
         * Held weakly, so a listener that has been garbage-collected simply gets no callback;
         * every path checks get() for null first.
         */
        final WeakReference<b> b;
        final com.facebook.ads.internal.h.b c;
        final n d;
        final boolean e;

        private a_2(Context context, b listener, com.facebook.ads.internal.h.b prefetchManager, n adSettings, boolean failOnError) {
            this.a = context;
            this.b = new WeakReference<>(listener);
            this.c = prefetchManager;
            this.d = adSettings;
            this.e = failOnError;
        }

        // Web content is warmed up in an off-screen WebView; other assets point at their cached copy once caching succeeded.
        private void a(boolean cached) {
            if (this.b.get() == null) {
                return;
            }
            if (this.d.k() == p.a) {
                WebView webView = new WebView(this.a);
                android.webkit.WebSettings webSettings = webView.getSettings();
                // Mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so the page uses cached resources
                // where it can.
                webSettings.setCacheMode(1);
                webView.setWebViewClient(new c(this.d, this.b, this.e));
                webView.loadUrl(this.d.a());
                // On this path the listener is not called here; the client c calls it once the
                // page settles.
                return;
            }
            String title = this.d.a();
            if (cached) {
                // Kind p.c was queued with prefetchManager.b, so it is looked up with d(); any
                // other kind uses c().
                title = this.d.k() == p.c ? this.c.d(this.d.a()) : this.c.c(this.d.a());
            }
            // After a failed prefetch with failOnError false, the original URL is written back
            // unchanged.
            this.d.a(title);
            b.get().a();
        }

        @Override
        public void a() {
            a(true);
        }

        @Override
        public void b() {
            if (this.b.get() == null) {
                return;
            }
            // With failOnError set, a failed prefetch ends in CACHE_ERROR; otherwise the ad
            // continues with its uncached URLs.
            if (this.e) {
                b.get().a(AdError.CACHE_ERROR);
                return;
            }
            a(false);
        }
    }

    public static void a(Context context, o adResponse, boolean failOnError, final b listener) {
        // When r.a.n(context) holds, nothing is prefetched and the listener succeeds at once.
        if (com.facebook.ads.internal.r.a.n(context)) {
            listener.a();
            return;
        }
        final n settings = adResponse.f().j();
        final com.facebook.ads.internal.h.b prefetchManager = new com.facebook.ads.internal.h.b(context);
        // Missing settings always fail with CACHE_ERROR, whatever failOnError says.
        if (settings == null) {
            listener.a(AdError.CACHE_ERROR);
            return;
        }
        // Only kinds b and c queue the settings URL here; kind p.a gets its page loaded later
        // through the WebView in a_2.
        switch (settings.k()) {
            case b:
                prefetchManager.a(settings.a());
                break;
            case c:
                prefetchManager.b(settings.a());
                break;
        }
        prefetchManager.a(adResponse.b().b(), -1, -1);
        prefetchManager.a(settings.b(), -1, -1);
        // Results come back only through the a_2 callback, which then calls the listener.
        prefetchManager.a(new a_2(context, listener, prefetchManager, settings, failOnError));
    }

    /**
     * Turns WebView page events into one listener call each. Finish means success, while an error
     * or timeout fails only when failOnError is set.
     */
    static class c extends WebViewClient {
        final n b;
        final WeakReference<b> c_3;
        final boolean d;

        /**
         * Set by whichever of finish, error or timeout comes first, so later events are ignored
         * and the listener hears at most once.
         */
        boolean a_3 = false;

        c(n adSettings, WeakReference<b> listenerRef, boolean failOnError) {
            this.b = adSettings;
            this.c_3 = listenerRef;
            this.d = failOnError;
        }

        private void a() {
            if (this.c_3.get() == null) {
                return;
            }
            this.c_3.get().a();
        }

        /**
         * The error argument is not inspected; the timeout passes null.
         */
        private void a(WebResourceError webResourceError) {
            if (this.c_3.get() == null) {
                return;
            }
            if (this.d) {
                this.c_3.get().a(AdError.CACHE_ERROR);
                return;
            }
            a();
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            if (this.a_3) {
                return;
            }
            this.a_3 = true;
            a();
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            // Each start posts its own timer, but the shared flag stops duplicates. new Handler()
            // binds to the calling thread's looper.
            super.onPageStarted(webView, str, bitmap);
            // Treats a page that has not finished in time as failed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!a_3) {
                        a_3 = true;
                        a(null);
                    }
                }
            }, this.b.g());
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            if (this.a_3) {
                return;
            }
            this.a_3 = true;
            a(webResourceError);
        }
    }
}
