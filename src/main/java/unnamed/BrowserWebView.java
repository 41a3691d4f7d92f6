/*
 * Wraps a WebView with JavaScript on and forwards its client, chrome, download and long-press
 * callbacks to one controller. It also keeps per-page state that callers can read back. loadUrl
 * clears the error and finished flags before each load, and page start resets progress, the media
 * list and the restore flag. Page finish sets the finished flag and reports the commit, then the
 * finish. Every forwarding call checks the controller for null first. With no controller, links
 * load in this view, JavaScript dialogs and file choosers go unhandled, and auth requests are
 * cancelled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/** The web view of a browser page: reports loading, progress, title, icons, downloads and dialogs to its controller. */
public final class BrowserWebView extends WebView {
    /**
     * May be null, and each hook then falls back to the default result described where it is
     * handled.
     */
    public WebChromeListener controller;
    /**
     * Starts at 100, goes to 0 when a page starts, then follows the chrome client's 0–100 value.
     */
    public int progress = 100;
    /**
     * Set by any touch and by loadInput from its fromUser argument; only loadInput with false
     * clears it.
     */
    public boolean touched;
    public boolean preloadConsumed;
    public boolean useInnerHistoryList = true;
    public boolean customViewActive;
    public boolean pageLoadAborted;
    public boolean pageFinishedFlag;
    /**
     * Set only when the main frame fails; subresource errors leave it alone, and the next loadUrl
     * clears it.
     */
    private boolean errorPage;
    /**
     * Passed to the controller with each received title and cleared at every page start.
     */
    private boolean justRestore;
    private boolean mayStartNewPage;
    private int preloadState;
    /**
     * -1 until a caller stores an index.
     */
    private int sourceHistoryItemIndex = -1;
    /**
     * Media addresses found while the page loads, kept without duplicates as judged by
     * VideoLoader.containsVideo and emptied at each page start. The getter returns this list
     * itself, so callers see later changes.
     */
    private final List<VideoInfo> playingVideos = new ArrayList<>();

    public BrowserWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (controller != null) {
                    controller.onDownloadRequested(url, userAgent, contentDisposition, mimeType, contentLength);
                }
            }
        });
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed only when a controller exists and handles the
                // hit-test result; otherwise default long-press handling runs.
                return controller != null && controller.onContextMenuRequested(v, getHitTestResult());
            }
        });
    }

    public void setController(WebChromeListener controller) {
        this.controller = controller;
    }

    /** Loads what the user entered, already made into an address (a search address for words). */
    public void loadInput(String url, boolean fromUser) {
        // Records whether the user started this load; loadUrl then resets the page flags.
        touched = fromUser;
        loadUrl(url);
    }

    @Override
    public void loadUrl(String url) {
        // Cleared before the load starts so the previous page's error or finish does not carry
        // over to the new one.
        errorPage = false;
        pageFinishedFlag = false;
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch marks the view before normal touch handling.
        touched = true;
        return super.onTouchEvent(event);
    }

    public int getPreloadState() {
        return preloadState;
    }

    public void setPreloadState(int state) {
        preloadState = state;
    }

    public int getSourceHistoryItemIndex() {
        return sourceHistoryItemIndex;
    }

    public void setSoureHistoryItemIndex(int index) {
        sourceHistoryItemIndex = index;
    }

    public void setJustRestore(boolean justRestore) {
        this.justRestore = justRestore;
    }

    public void setUseInnerHistoryList(boolean use) {
        useInnerHistoryList = use;
    }

    public void setMayStartNewPage(boolean may) {
        mayStartNewPage = may;
    }

    public boolean isErrorPage() {
        return errorPage;
    }

    public List<VideoInfo> getPlayingVideoInfoList() {
        return playingVideos;
    }

    final class Client extends WebViewClient {
        /** What the controller neither stops nor hands to another app goes to its address handling, for the current tab. */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (controller == null) {
                return false;
            }
            // The controller's own check runs first, and true cancels the navigation.
            if (controller.shouldOverrideUrl(view, url)) {
                return true;
            }
            // Address handling applies only when the controller is a BrowserController and this
            // view belongs to its current tab; other views load the address themselves.
            PageItem tab = controller instanceof BrowserController ? ((BrowserController) controller).getCurrentTab() : null;
            return tab != null && tab.getWebView() == view && controller.shouldOverrideUrlLoading(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress = 0;
            playingVideos.clear();
            justRestore = false;
            if (controller != null) {
                controller.onLoadingStateChanged(BrowserWebView.this, true);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageFinishedFlag = true;
            if (controller != null) {
                // The commit is reported before the finish, so the controller sees them in that
                // order.
                controller.onPageCommitted(BrowserWebView.this, url);
                controller.onPageLoadFinished(view, url);
            }
        }

        /** A video or audio file that the page loads (the source of its media element) is one of its videos. */
        @Override
        public void onLoadResource(WebView view, String url) {
            // Only the path is checked, so a query or fragment after the file name plays no part;
            // for example, ".../clip.mp4?x=1" is checked as ".../clip.mp4".
            String path = Uri.parse(url).getPath();
            if (path != null && (FileUtils2.isVideoFile(path) || FileUtils2.isAudioFile(path))) {
                VideoInfo video = new VideoInfo();
                video.url = url;
                // A null page title becomes the empty string.
                video.title = view.getTitle() == null ? "" : view.getTitle();
                if (!VideoLoader.containsVideo(playingVideos, video)) {
                    playingVideos.add(video);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                errorPage = true;
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            if (controller != null) {
                controller.onHttpAuthRequest(view, handler, host, realm);
            } else {
                // With no controller, the request is cancelled, so no credentials are sent.
                handler.cancel();
            }
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress = newProgress;
            if (controller != null) {
                controller.onProgressChanged(BrowserWebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (controller != null) {
                controller.onTitleReceived(title);
                // Each title also reports a loading start with the current address and the restore
                // flag.
                controller.onLoadingStarted(BrowserWebView.this, view.getUrl(), title, justRestore);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            if (controller != null) {
                controller.onTouchIconUrl(BrowserWebView.this, url);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (controller != null) {
                controller.onPageTitleChanged(BrowserWebView.this, icon);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning false leaves the dialog to the WebView's default handling; the same holds
            // for confirm, prompt and before-unload below.
            return controller != null && controller.onJsAlert(url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return controller != null && controller.onJsConfirm(url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return controller != null && controller.onJsPrompt(url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return controller != null && controller.onJsBeforeUnload(url, message, result);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Tracks whether a custom view, such as full-screen video, is showing; cleared again
            // in onHideCustomView.
            customViewActive = true;
            if (controller != null) {
                controller.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            customViewActive = false;
            if (controller != null) {
                controller.onHideCustomView();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            return controller == null ? null : controller.getVideoLoadingProgressView();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (controller != null) {
                // The view's own title goes along with the prompt.
                controller.onGeolocationPrompt(origin, callback, getTitle());
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            if (controller != null) {
                controller.onGeolocationPromptHidden();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Returning true means the controller now holds the callback and must answer it; with
            // no controller, the chooser is declined.
            if (controller == null) {
                return false;
            }
            controller.onShowFileChooser(callback, params);
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (controller != null) {
                // The controller is given this view, not the window argument.
                controller.onCloseWindow(BrowserWebView.this);
            }
        }
    }
}
