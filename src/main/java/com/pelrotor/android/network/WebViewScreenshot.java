/*
 * Renders a WebView into a Bitmap sized to the default display. On Lollipop and later it first
 * turns on whole-document drawing. It then measures and lays out the view at the screen's pixel
 * width and height and builds the drawing cache. After waiting half a second on the calling
 * thread, it creates the result from the cache and turns caching off again.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

public final class WebViewScreenshot {

    /**
     * Blocks the calling thread for 500 ms, so an interrupt during that wait surfaces as
     * InterruptedException and no bitmap is returned.
     */
    public static final Bitmap captureWebView(final WebView webView) throws InterruptedException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        final Context context = webView.getContext();
        final WindowManager wm = ContextExtensions.getWindowManager(context);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        final int w = displayMetrics.widthPixels;
        final int h = displayMetrics.heightPixels;
        webView.measure(w, h);
        webView.layout(0, 0, w, h);
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache(true);
        // give the view time to render into the drawing cache
        Thread.sleep(500);
        final Bitmap b = Bitmap.createBitmap(webView.getDrawingCache());
        webView.setDrawingCacheEnabled(false);
        return b;
    }
}
