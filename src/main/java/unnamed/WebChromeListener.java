/*
 * Declares the events a WebView client layer forwards to the browser. These cover JavaScript
 * dialogs, HTTP auth, file choosers, fullscreen custom views, geolocation prompts and downloads.
 * They also cover page progress and loading state, title, favicon and touch-icon changes, and
 * closing or preloading BrowserWebView instances.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebChromeListener {
    View getVideoLoadingProgressView();

    void onGeolocationPromptHidden();

    boolean onContextMenuRequested(View view, WebView.HitTestResult result);

    void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback, String message);

    void onHideCustomView();

    void onHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm);

    /**
     * The boolean JavaScript dialog hooks mirror the platform WebChromeClient convention:
     * returning true means the handler takes over and must confirm or cancel the JsResult.
     */
    boolean onJsAlert(String url, String message, JsResult result);

    boolean onJsBeforeUnload(String url, String message, JsResult result);

    boolean onJsConfirm(String url, String message, JsResult result);

    boolean onJsPrompt(String url, String message, String defaultValue, JsPromptResult result);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * There are two file chooser paths: this one takes a multi-Uri callback with
     * FileChooserParams, while openFileChooser takes a single-Uri callback and an accept type
     * string.
     */
    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params);

    void onStopped();

    void onCloseWindow(BrowserWebView webView);

    void onTitleReceived(String title);

    void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType);

    BrowserWebView takePreloadedView();

    boolean shouldOverrideUrlLoading(String url);

    void onLinkClicked(String url);

    void onPageTitleChanged(BrowserWebView webView, Bitmap favicon);

    void onLoadingStateChanged(BrowserWebView webView, boolean loading);

    void onPageChanged();

    void onPageCommitted(BrowserWebView webView, String url);

    void onLoadingStarted(BrowserWebView webView, String url, String title, boolean flag);

    void onPageLoadFinished(WebView webView, String url);

    void onTouchIconUrl(BrowserWebView webView, String url);

    void onProgressChanged(BrowserWebView webView, int progress);

    void onTabCreated(BrowserWebView webView);

    void onTabReset(BrowserWebView webView);

    void preloadPage(BrowserWebView webView);

    /**
     * A second override hook next to shouldOverrideUrlLoading; this one also receives the WebView
     * the navigation belongs to.
     */
    boolean shouldOverrideUrl(WebView webView, String url);
}
