/*
 * Ties a browser screen together: it owns the tab manager, a page preloader and the download,
 * cache and exit helpers, and it passes web view events on to the UI callback. Intents enter
 * through handleIntent, which finds or builds a url, opens it in a tab, then handles push and deep
 * link data. Typed input and page navigations pass through submitUrl and shouldOverrideUrl to
 * handleCustomScheme and openExternalApp, which either start another activity or load the page in
 * the current tab. Most web view callbacks act only when the event comes from the current tab's
 * view. UI work requested by message code runs on messageHandler, while history, icons and visits
 * are posted to the ServiceHandler's handler. The constructor builds all helpers and registers
 * cacheReceiver but never sets callback, so most methods check callback for null.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belsarex.bean.ThemeBaseInfo;
import com.belsarex.push.PushMessageBody;

import defPackage.MainActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Browser controller: connects the tab manager, the web views and the UI callback.
 */
public final class BrowserController implements ServiceHandler.BackgroundListener, BrowserCallbackSource, WebChromeListener {

    private static final String emptyKey = StringDecoder.decryptString("");

    /**
     * Set when the intent carried a url
     */
    boolean urlHandled;

    /**
     * Host activity: other apps are started from it, dialogs use it, and intents are resolved
     * against its package manager.
     */
    public Activity activity;

    /**
     * The UI callback, notified of changes
     */
    public DownloadCallback callback;

    /**
     * Tab manager
     */
    public Playlist tabManager;

    /**
     * Application context taken from the activity in the constructor; it is used for preferences,
     * analytics and starting activities, which from a non-activity context requires
     * FLAG_ACTIVITY_NEW_TASK, as every such intent here adds.
     */
    public Context context;

    /**
     * Set when the activity is finished on exit
     */
    public boolean finishing;

    /**
     * Created in the constructor; startDownload and message code 2 do nothing while it is null.
     */
    public DownloadReceiver downloadHelperRef;

    /**
     * Holds saved tab state; handleIntent and restoreSession queue its BundleLoader on the
     * TaskExecutor to read it in the background.
     */
    public CacheManager shortcutHelper;

    public boolean exitChecker;

    /**
     * onExitRequested finishes the activity only when this loader's requestInterstitial returns
     * false.
     */
    public InterstitialLoader exitInterstitial;

    public boolean restored;

    public boolean pendingLoad;

    /** Set while the screen is stopped: urls from intents then open in a new tab */
    public boolean shouldReload;

    /**
     * Suppress progress updates to the callback
     */
    public boolean suppressProgress = true;

    /**
     * Skip the next url change notification
     */
    public boolean skipLoad = false;

    /**
     * Whether the controller has been initialized.
     */
    public boolean initialized = false;

    /**
     * Intent extra keys decoded when the class loads; extraIncognitoKey is put on intents started
     * from handleCustomScheme and openExternalApp, and extraFromExternalKey is read in
     * handleIntent.
     */
    public static final String defaultUrlKey = StringDecoder.decryptString("");

    public static final String extraTitleKey = StringDecoder.decryptString("");

    public static final String extraUrlKey = StringDecoder.decryptString("");

    public static final String extraReferrerKey = StringDecoder.decryptString("");

    public static final String extraTabKey = StringDecoder.decryptString("");

    public static final String extraIncognitoKey = StringDecoder.decryptString("");

    public static final String extraFromExternalKey = StringDecoder.decryptString("");

    /**
     * Fixed by the constructor and passed to each JS, confirm and auth dialog this class builds;
     * the auth dialog receives it as its night flag.
     */
    boolean incognito = false;

    /**
     * Rewritten from a boolean extra on every handleIntent call; being static, it is shared by all
     * controller instances.
     */
    public static boolean fromIntent;

    /**
     * Time of the last navigation handled in openExternalApp
     */
    private long lastNavigationTime;

    /**
     * Loads a page ahead in a hidden web view so that a later navigation to the same url can reuse
     * it; the constructor sets its listener and factory, and takePreloadedView and openExternalApp
     * hand out its view.
     */
    public PreloadManager preloader;

    /**
     * For HTML5 <input type="file"/>
     */
    public FileChooserHelper fileChooser;

    /**
     * Set by handlePushIntent when a push carries theme info with message type 300; no method here
     * resets it.
     */
    public static boolean themeChanged = false;

    /**
     * Handling the Http Auth Dialogs
     */
    public AuthDialogManager authDialog;

    /**
     * Handles a launch or new intent in a fixed order: read saved state, find the url, open it or
     * a default page, maybe restore saved tabs, then handle push and deep link data. chargeActive
     * is read before any tab opens, so the restore decision below uses the saved state from before
     * this intent.
     */
    public void handleIntent(Intent intent) {
        CacheManager helper = this.shortcutHelper;
        boolean chargeActive = helper != null && helper.hasSavedState();

        // extractUrl returns the intent's url, or a search url built from a query extra, or null.
        String url = extractUrl(intent);

        BrowserController.fromIntent = intent.getBooleanExtra(StringDecoder.decryptString(""), false);

        // Becomes true only when a specific string extra equals a fixed value; in that case the
        // tab restore below is skipped.
        boolean wallpaper = false;
        if (intent != null) {
            String intentUri = intent.getStringExtra(StringDecoder.decryptString(""));
            wallpaper = !TextUtils.isEmpty(intentUri) && intentUri.equals(StringDecoder.decryptString(""));
        }

        // urlHandled records that the intent itself carried a url or a query, before the fallback
        // lookup below.
        if (!TextUtils.isEmpty(url)) {
            urlHandled = true;
        }

        if (url == null) {
            url = StringHelper.getUrlFromIntent(intent);
        }

        // With no url a fixed page opens in the current tab; for the three web intent actions
        // skipLoad then swallows that page's url change notification in onPageCommitted, so the
        // search or auth screen opened next is not overwritten by it.
        if (TextUtils.isEmpty(url)) {
            openUrl(StringDecoder.decryptString(""), false, false);
            if (isWebIntent(intent)) {
                skipLoad = true;
                // The auth activity starts only when the intent was flagged as external and
                // ChannelUtils supports this activity; otherwise the search UI opens with empty
                // text.
                if (intent != null && intent.getBooleanExtra(extraFromExternalKey, false) && ChannelUtils.isSupported(activity)) {
                    ChannelUtils.startAuthActivity(activity);
                    Analytics.trackEvent(StringDecoder.decryptString(""));
                } else {
                    callback.startSearch("", false);

                    String extrasData = intent.getStringExtra(StringDecoder.decryptString(""));
                    // A non-empty extra is reported as an external launch together with the server
                    // channel; pendingLaunch is cleared before the report.
                    if (!TextUtils.isEmpty(extrasData)) {
                        Analytics.pendingLaunch = false;
                        Analytics.trackExternalLaunch(StringDecoder.decryptString(""), extrasData, ServerChannelProvider.getInstance(context).getChannel(context), null);
                    }
                }
            }
        } else {
            // A found url opens with tab true, which openUrl passes on to openTab as its last
            // argument.
            openUrl(url, false, true);
            Analytics.trackUrlOpen(StringDecoder.decryptString(""), url, StringDecoder.decryptString(""));
        }

        // Restore runs only when saved state existed before this intent, the wifiOnly setting is
        // on and the wallpaper case did not apply; the inner test repeats the check against the
        // current value of the field.
        if (shortcutHelper != null && chargeActive && AppSettings2.getInstance().wifiOnly && !wallpaper) {
            CacheManager cacheManager = this.shortcutHelper;
            if (cacheManager != null && AppSettings2.getInstance().wifiOnly && cacheManager.hasSavedState()) {
                TaskExecutor.getInstance().execute(new CacheManager.BundleLoader(cacheManager));
            }
        }

        // Push and deep link data are handled for every intent, whether or not it carried a url.
        handlePushIntent(intent);
    }

    /**
     * True only for three fixed actions; a null intent or a null action gives false.
     */
    public static boolean isWebIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            // TextUtils.equals compares the action with each decoded constant in turn, stopping at
            // the first match.
            return (action != null &&
                    (TextUtils.equals(action, StringDecoder.decryptString("")) ||
                            TextUtils.equals(action, StringDecoder.decryptString("")) ||
                            TextUtils.equals(action, StringDecoder.decryptString(""))));
        }

        return false;
    }

    /**
     * Opens url through the tab manager with no parent tab; external and tab become openTab's last
     * two arguments, and the result is true only when openTab returned a tab. Without a tab
     * manager it returns false.
     */
    public boolean openUrl(String url, boolean external, boolean tab) {
        if (tabManager != null) {
            return tabManager.openTab(null, url, true, false, external, tab) != null;
        } else {
            return false;
        }
    }

    @Override
    public Playlist getPlaylist() {
        return tabManager;
    }

    @Override
    public void onPageStarted(String url) {
        if (callback != null)
            callback.onPageStarted(url);

    }

    @Override
    public void onPageFinished(String url) {
        if (callback != null)
            callback.onPageFinished(url);

    }

    /**
     * Compute the actual url request and load it in the current tab
     */
    @Override
    public void submitUrl(String url) {

        // Empty input returns before any side effect, so no status bar change or ad work happens
        // for it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Pages other than native ones set the status bar color from a resource, start an ad
        // preload in slot 8 and clear reward ad cache slot 4 before loading.
        if (!StringHelper.isNativePage(url)) {
            ColorUtils.setStatusBarColor(activity, activity.getResources().getColor(2131034204));
            AdPreloader.getInstance(context).loadAd(8);
            RewardAdLoader.getInstance(context).clearAdCache(4);

        }
        final String original = url;
        // url now holds the parsed form of the input; it is empty or null when the input is not a
        // url, which later chooses between a search and a plain load.
        url = StringHelper.parseUrl(url);
        final PageItem tab = this.tabManager.currentTab;
        // baseurl is what actually loads: the parsed url, or a search url built from the input by
        // resolveUrl.
        String baseurl = resolveUrl(original);
        if (TextUtils.isEmpty(baseurl)) {
            baseurl = resolveUrl(original);
        }

        boolean external = false;
        try {
            // handleCustomScheme may start another app and return true; any exception it throws is
            // ignored, so a failing scheme falls back to a normal load.
            external = handleCustomScheme(baseurl, false);
        } catch (Exception e) {
        }
        // The page loads here only when no app took the url, or when it is a native page even if
        // one did; without a current tab nothing loads.
        if ((!external || StringHelper.isNativePage(baseurl)) && tab != null && baseurl != null) {
            // An empty parse result means the input was a search term: the pager records the
            // keyword and the web view gets the search url as input instead of a plain load.
            if (TextUtils.isEmpty(url)) {
                // not url, just search
                if (tab.pager != null) {
                    tab.pager.setKeyword(baseurl);
                }
                BrowserWebView webView = tab.getWebView();
                if (webView != null) {
                    webView.loadInput(baseurl, false);
                }
            } else {
                tab.loadUrl(baseurl);
            }
        }
        // The callback is told after every non-empty submission, whether or not anything loaded.
        callback.onUrlSubmitted();

    }

    /**
     * Turn the input into a url, building a search url when it is not one
     */
    private String resolveUrl(String url) {
        // Takes raw address bar text and returns a loadable url; unlike normalizeUrl it also
        // prepares the search UI, records the query and tracks the search.
        String input = url;
        String result = input;
        // Input equal to a fixed string is returned as it is, before search preparation and the
        // pendingIndex reset.
        if (input.equals(StringDecoder.decryptString(""))) {
            return result;
        }
        // pendingIndex is reset to -1 on every resolution that gets past the check above.
        MainActivity.pendingIndex = -1;
        String searchUrl = "";
        if (callback != null) {
            callback.prepareSearch();
            searchUrl = this.callback.getSearchUrlTemplate(context);
        }
        // parseUrl gives null for input that is not a url; only then, and only when a search
        // template exists, is a search url built.
        result = StringHelper.parseUrl(input);
        if (result == null && !TextUtils.isEmpty(searchUrl)) {
            // Whitespace-only input becomes a fixed fallback url rather than an empty search;
            // non-empty input is recorded as a query first.
            input = input.trim();
            if (!TextUtils.isEmpty(input)) {
                AppUtils.recordQuery(input, false);
                result = StringHelper.buildSearchUrl(context, input.trim(), searchUrl);
            } else {
                result = StringDecoder.decryptString("");
            }
            // The search is tracked in both branches, including the fallback.
            Analytics.trackSearch(StringDecoder.decryptString(""));
        }
        return result;
    }

    /**
     * Runs when a navigation commits: an app link may be handed off first, then the url change
     * reaches the UI or consumes skipLoad, the visit is registered, and the current tab's
     * navigation and home state refresh before loading is reported as finished.
     */
    @Override
    public void onPageCommitted(BrowserWebView webView, String url) {
        // When an external app opened the link, nothing else runs, not even visit registration.
        if (StringHelper.isAppLink(url) && ExternalAppChecker.tryOpen(context, url)) {
            return;
        }

        // Cookies
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().resetSync();
        }

        // only notify on url change
        if (callback != null) {
            // skipLoad swallows exactly one url change after handleIntent sets it; it is only
            // consumed while a callback is present.
            if (!skipLoad) {
                callback.onUrlChanged(url);
            } else {
                skipLoad = false;
            }
        }
        ServiceHandler.getInstance().registerVisit(url, this);

        // The current tab is refreshed here no matter which web view committed, and it must not be
        // null.
        PageItem tab = this.tabManager.currentTab;
        tab.syncNavigation();
        tab.updateHomeState();

        onLoadingStateChanged(webView, false);
    }

    @Override
    public void onTabReset(BrowserWebView webView) {
        if (callback != null) {
            callback.onTabReset();
        }
        final PageItem tab = tabManager.currentTab;
        tab.onLoadFinished();
        tab.syncNavigation();
        tab.updateHomeState();
        onLoadingStateChanged(webView, false);
    }

    /**
     * Returns false for views that are not the current tab's, so background tabs load normally.
     * NavigationGuard gets the first chance; then handleCustomScheme runs with atStart true, which
     * lets openExternalApp take over user-started top-level web navigations. An exception in
     * scheme handling counts as not overridden.
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        PageItem tab = this.tabManager.currentTab;
        if (tab != null && tab.getWebView() != view) {
            return false;
        }

        if (NavigationGuard.intercept(activity, view, url)) {
            return true;
        }

        boolean intercept = false;
        try {
            intercept = handleCustomScheme(url, true);
        } catch (Exception e) {
        }
        return intercept;
    }

    @Override
    public void onProgressChanged(BrowserWebView webView, int newProgress) {

        // Preload state: views from the preloader's factory start at 1 and move to 2 once ready,
        // other views stay at 0.
        final PageItem currentPage = tabManager.currentTab;
        PreloadManager preloadManager = preloader;

        if (preloadManager != null) {
            // A preload view passing 80% progress, while the preloader is not paused and the view
            // was not consumed, notifies the listener and moves to state 2, so this fires once per
            // view; for example progress 85 on a state 1 view fires it, a later 100 does not.
            if (webView.getPreloadState() == 1) {
                if (newProgress >= 80 && !preloadManager.isPaused() && !webView.preloadConsumed) {
                    if (preloadManager.listener != null) {
                        preloadManager.listener.onPreloadReady();
                    }

                    // A preference flag makes onFirstPreload fire only while that flag has not yet
                    // been set.
                    if (!PrefsHelper.getFlag(preloadManager.context, StringDecoder.decryptString(""))) {
                        PrefsHelper.setFlag(preloadManager.context, StringDecoder.decryptString(""));
                        if (preloadManager.listener != null) {
                            preloadManager.listener.onFirstPreload();
                        }
                    }

                    webView.setPreloadState(2);
                }
            } else if (newProgress == 100 && webView.getPreloadState() == 0 && !preloadManager.isPaused()) {
                preloadManager.preload(webView);
            }
        }

        // Only the current tab's view drives finish handling and UI progress; at 100 the tab
        // finishes, its state refreshes and loading is reported off.
        if (currentPage != null && currentPage.getWebView() == webView) {
            if (newProgress == 100) {
                currentPage.onLoadFinished();
                currentPage.syncNavigation();
                currentPage.updateHomeState();
                onLoadingStateChanged(webView, false);
            }
            // suppressProgress starts true, so the UI gets no progress numbers unless something
            // clears it; the finish handling above runs either way.
            if (suppressProgress) {
                return;
            }
            if (callback != null) {
                callback.onProgressChanged(webView, newProgress);
            }
        }
    }

    @Override
    public void onLinkClicked(String url) {
        // A clicked link's url is shown as the title, with resume true.
        if (!TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.updateTitle(url, true);
            }
        }
    }

    /**
     * Update the title and record the visit in history
     */
    @Override
    public void onLoadingStarted(BrowserWebView webView, final String url, final String title, final boolean resume) {
        // Works only for the current tab's view with a non-empty url and title. The title reaches
        // the UI unless it equals a fixed string; after that, two fixed urls, a fixed prefix and
        // resumed loads return before anything is recorded.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            final PageItem tab = this.tabManager.currentTab;
            if (tab != null && tab.getWebView() == webView) {
                if (callback != null && !TextUtils.equals(title, StringDecoder.decryptString(""))) {
                    callback.updateTitle(title, resume);
                }

                if (url.equals(StringDecoder.decryptString(""))) {
                    return;
                }

                // regionMatches with ignoreCase true compares the first 6 characters of url with
                // the decoded prefix.
                if (url.regionMatches(true, 0, StringDecoder.decryptString(""), 0, 6) || StringDecoder.decryptString("").equals(url)) {
                    return;
                }

                if (resume) {
                    return;
                }

                // In normal mode the url and title go to the service handler as code 1, with an
                // empty title for error pages, then into UI history and a non-private visit; in
                // private mode only a private visit is recorded.
                if (!PageItem.isPrivateMode()) {
                    ServiceHandler service = ServiceHandler.getInstance();
                    boolean errorPage = webView.isErrorPage();
                    if (url != null && !url.startsWith(StringDecoder.decryptString("")) && service.handler != null) {
                        service.handler.sendMessage(service.handler.obtainMessage(1, new String[]{url, errorPage ? "" : title}));
                    }
                    if (callback != null) {
                        callback.onHistoryAdded(url, title);
                    }
                    ServiceHandler.getInstance().recordVisit(url, false, activity);
                } else {
                    ServiceHandler.getInstance().recordVisit(url, true, activity);
                }

                // Every recorded load may trigger the rating prompt, and a stored counter is read
                // and written back one higher, so a stored 4 becomes 5.
                RatePromptHelper.checkAndPrompt(activity);

                int count = Preferences.getInt2(context, StringDecoder.decryptString(""));
                Preferences.putInt(context, StringDecoder.decryptString(""), count + 1);
            }
        }
    }

    @Override
    public void onUrlResolved(String url) {
        // A resolved url is handled exactly like typed input.
        submitUrl(url);
    }

    @Override
    public void onTitleReceived(String title) {
        if (callback != null) {
            callback.onTitleReceived(title);
        }

    }

    /**
     * Handle the app's own url schemes
     */
    @Override
    public boolean shouldOverrideUrlLoading(final String url) {
        // Checks the app's own url prefixes in order and returns true when it consumed the url;
        // any other url returns false and loads normally.
        if (callback != null && !TextUtils.isEmpty(url)) {
            // Urls with the first prefix go to the UI unchanged and are consumed.
            if (url.startsWith(StringDecoder.decryptString(""))) {
                callback.handleSpecialUrl(url);
                return true;
            }
            // With the second prefix and a preloader, an action with a first parameter that starts
            // with a fixed prefix is posted to the preload handler as code 2. The url is consumed
            // even when the action does not match; without a preloader the method ends up
            // returning false.
            if (url.startsWith(StringDecoder.decryptString(""))) {
                PreloadManager preload = preloader;
                if (preload != null) {
                    String action = UrlSchemeParser.getAction(url);
                    final List<String> parameter = UrlSchemeParser.getParameters(url);
                    if (action != null && TextUtils.equals(action, StringDecoder.decryptString("")) && parameter != null && parameter.size() > 0) {
                        final String pkgName = parameter.get(0);
                        if (preload.handler != null && !TextUtils.isEmpty(pkgName) && pkgName.startsWith(StringDecoder.decryptString(""))) {
                            preload.handler.sendMessage(preload.handler.obtainMessage(2, pkgName));
                        }
                    }
                    return true;
                }
            } else {
                // With the third prefix the first parameter is parsed as JSON and two string
                // fields go to messageHandler as code 7, which starts a download. Invalid JSON or
                // a missing field is ignored, but the url is still consumed.
                if (url.startsWith(StringDecoder.decryptString(""))) {
                    String action = UrlSchemeParser.getAction(url);
                    List<String> parameter = UrlSchemeParser.getParameters(url);
                    if (action != null && TextUtils.equals(action, StringDecoder.decryptString("")) && parameter != null && parameter.size() > 0) {
                        Analytics.trackAction(StringDecoder.decryptString(""));

                        try {
                            JSONObject object = new JSONObject(parameter.get(0));
                            if (messageHandler != null) {
                                messageHandler.sendMessage(messageHandler.obtainMessage(7, new String[] {object.getString(StringDecoder.decryptString("")), object.getString(StringDecoder.decryptString(""))}));
                            }
                        } catch (JSONException e) {
                        }
                    }
                    return true;
                }
                // Three fixed urls are only tracked along with the current tab's url; they still
                // return false, so loading continues.
                if (TextUtils.equals(url, StringDecoder.decryptString(""))) {
                    Analytics.trackLinkClick(StringDecoder.decryptString(""), getCurrentTab().getUrl(), StringDecoder.decryptString(""));
                } else if (TextUtils.equals(url, StringDecoder.decryptString(""))) {
                    Analytics.trackLinkOpen(StringDecoder.decryptString(""), getCurrentTab().getUrl(), StringDecoder.decryptString(""));
                } else if (TextUtils.equals(url, StringDecoder.decryptString(""))) {
                    Analytics.trackPageEvent(StringDecoder.decryptString(""), getCurrentTab().getUrl());
                }
            }
        }
        return false;
    }

    /**
     * Reduce a url to protocol and host, data urls stay as they are
     */
    private static String toBaseUrl(String url) {
        // Only protocol and host are kept, joined by a decoded separator: for a url with protocol
        // https and host example.com, path and query are dropped. A malformed url is returned
        // unchanged, and data urls are never parsed.
        if (!URLUtil.isDataUrl(url)) {
            try {
                URL parsed = new URL(url);
                url = parsed.getProtocol() + StringDecoder.decryptString("") + parsed.getHost();
            } catch (MalformedURLException e) {
            }
        }
        return url;
    }

    public void reportTabState() {
        // Tracks a close action only when the current tab says it should be reported; the last
        // label depends on whether the tab shows a native page.
        final PageItem tab = tabManager.currentTab;
        if (tab != null) {
            boolean isNative = StringHelper.isNativePage(tab.getUrl());
            if (tab.shouldReport()) {
                Analytics.trackCloseAction(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(isNative ? "" : ""));
            }
        }
    }

    /**
     * Navigate forward, through the web view history or the pager's views
     */
    public void goForward() {
        // Each pager view may have started from a history entry of an earlier view; going forward
        // either steps inside a view's own history or moves to or creates the next view.
        final PageItem item = this.tabManager.currentTab;
        if (item != null && item.pager != null) {
            TabPager pager = item.pager;
            // An empty pager does nothing, not even tracking.
            int size = pager.webViews.size();
            if (size > 0) {
                BrowserWebView currentView = pager.getCurrentView();
                boolean innerHistory = currentView.useInnerHistoryList;
                boolean actClose = false;
                // In inner history mode the current view steps forward in its own back-forward
                // list.
                if (innerHistory && currentView.canGoForward()) {
                    pager.goForward(currentView);
                } else if (pager.currentIndex < size - 1) {
                    WebBackForwardList history = currentView.copyBackForwardList();
                    if (history != null) {
                        if (history.getCurrentIndex() == pager.webViews.get(pager.currentIndex + 1).getSourceHistoryItemIndex()) {
                            // currentIndex moves before setCurrentItem, then the view refreshes
                            // and the listener is told, in that order.
                            pager.currentIndex++;
                            Analytics.trackAction(StringDecoder.decryptString(""));
                            pager.setCurrentItem(pager.currentIndex);
                            currentView = pager.getCurrentView();
                            WebChromeListener chromeListener = pager.listener;
                            pager.refreshCurrentView();
                            pager.notifyViewChanged();
                            chromeListener.onLoadingStateChanged(currentView, true);
                            if (pager.uiController != null) {
                                pager.uiController.onForwardNavigated();
                            }
                        } else {
                            pager.goForward(currentView);
                        }
                    }
                } else if (pager.historyItems.size() > 0) {
                    int leftTabNum = pager.webViews.size();
                    // Under both limits a new view is added, given the current history index as
                    // its source, and loaded with the saved history, and currentIndex is
                    // incremented to point at it.
                    if (!pager.isAtLimit() && !TabPager.isFull(leftTabNum)) {
                        BrowserWebView newView = pager.createWebView();
                        newView.setSoureHistoryItemIndex(pager.getCurrentWebViewHistoryIndex());
                        newView.setJustRestore(true);
                        pager.addWebView(newView, null, false);
                        pager.restoreHistory(newView, TabPager.buildHistory(newView, pager.historyItems));
                        pager.currentIndex++;
                        pager.setCurrentItem(pager.currentIndex);
                    } else {
                        // At a limit, the first view is detached and destroyed to make room and
                        // currentIndex goes to the last view; with a single view nothing is
                        // replaced and only the refresh below runs.
                        if (leftTabNum > 1) {
                            BrowserWebView firstView = pager.webViews.get(0);
                            pager.detachWebView(firstView);
                            pager.destroyWebView(firstView);
                            BrowserWebView newView = pager.createWebView();
                            pager.appendWebView(newView);
                            if (pager.historyItems.size() > 0) {
                                pager.getCurrentView().setUseInnerHistoryList(false);
                                newView.setSoureHistoryItemIndex(pager.getCurrentWebViewHistoryIndex());
                                newView.setUseInnerHistoryList(pager.historyItems.size() <= 0);
                                newView.setJustRestore(true);
                                pager.addWebView(newView, null, false);
                                pager.restoreHistory(newView, TabPager.buildHistory(newView, pager.historyItems));
                            }
                            pager.currentIndex = pager.webViews.size() - 1;
                            pager.setCurrentItem(pager.currentIndex);
                        }
                        BrowserWebView shownView = pager.getCurrentView();
                        WebChromeListener chromeListener = pager.listener;
                        pager.refreshCurrentView();
                        pager.notifyViewChanged();
                        chromeListener.onLoadingStateChanged(shownView, true);
                    }
                } else if (currentView.canGoForward()) {
                    pager.goForward(currentView);
                } else if (pager.listener != null) {
                    BrowserWebView newTab = pager.listener.takePreloadedView();
                    if (newTab != null) {
                        pager.loadInWebView(newTab, null);
                        actClose = true;
                    }
                }
                // Tracking records whether the page was native and whether a preloaded view was
                // used, and passes the current view's url only in that case.
                Analytics.trackForward(StringDecoder.decryptString(""), StringDecoder.decryptString(StringHelper.isNativePage(currentView.getUrl()) ? "" : ""), StringDecoder.decryptString(actClose ? "" : ""), actClose ? currentView.getUrl() : null);
            }
        }

    }

    @Override
    public void openUrlEditor() {
        // Native page urls are kept out of the editor, and the edit state is one of two decoded
        // values chosen by whether a url is passed.
        if (callback != null) {
            PageItem tab = tabManager.currentTab;
            String url = null;
            if (tab != null && !StringHelper.isNativePage(tab.getUrl())) {
                url = tab.getUrl();
            }
            callback.setEditState(StringDecoder.decryptString(TextUtils.isEmpty(url) ? "" : ""));
            callback.showUrlEditor(url);
        }
    }

    /**
     * Update UI for loading state change
     */
    @Override
    public void onLoadingStateChanged(BrowserWebView webView, boolean isLoading) {
        // Forwards the loading state only when the event comes from the current tab's view.
        if (callback != null) {
            PageItem tab = this.tabManager.currentTab;
            if (tab != null && tab.getWebView() == webView) {
                DownloadCallback ui = this.callback;
                Playlist manager = this.tabManager;
                int count = manager != null ? manager.tabs.size() : 0;
                ui.onLoadingStateChanged(isLoading);
            }
        }
    }

    @Override
    public void onRequestFocus() {
        if (callback != null) {
            callback.onRequestFocus();
        }
    }

    @Override
    public boolean onContextMenuRequested(View view, WebView.HitTestResult hitTest) {

        // False when there is no callback, so WebView shows no menu then.
        return callback != null && callback.onContextMenu(view, hitTest);
    }

    /**
     * Show the tabs, refreshing thumbnails that changed
     */
    @Override
    public void showTabs() {
        // Does nothing without a current tab. The panel opens first; for pages that are not native
        // it then switches to NEW_TAB state or refreshes thumbnails, and onTabsShown follows in
        // every case.
        Playlist manager = this.tabManager;
        if (manager != null && manager.currentTab != null) {
            if (callback != null) {
                callback.showTabs(TabsPanel.State.OPEN);
            }
            boolean isNative = StringHelper.isNativePage(this.tabManager.currentTab.getUrl());
            if (!isNative) {
                if (this.tabManager.currentTab.isNewTab()) {
                    callback.showTabs(TabsPanel.State.NEW_TAB);

                } else {
                    // Thumbnails of normal and incognito tabs are captured before the list is
                    // read, so thumbnailChanged reflects this capture; the indexes passed to the
                    // UI follow getAllTabs order, up to getTabCount.
                    Playlist allManager = this.tabManager;
                    for (PageItem tab : allManager.tabs) {
                        tab.captureThumbnail();
                    }
                    for (PageItem tab : allManager.incognitoTabs) {
                        tab.captureThumbnail();
                    }
                    ArrayList<PageItem> allTabs = this.tabManager.getAllTabs();
                    int tabCount = this.tabManager.getTabCount();
                    for (int index = 0; index < tabCount; index++) {
                        if (allTabs.get(index).thumbnailChanged) {
                            callback.updateTabThumbnail(index);
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onTabsShown();
            }
        }
    }

    @Override
    public void onNavigationReset() {
        if (callback != null) {
            callback.onNavigationReset();
        }
    }

    /**
     * Reload the current tab, or stop its loading
     */
    @Override
    public void stopOrReload(boolean reload) {
        // reload true reloads the current tab; otherwise loading stops and pageFinishedFlag marks
        // the view as finished. Both paths log a bundle under the same event id 67262581 with two
        // decoded entries.
        Playlist manager = this.tabManager;
        if (manager != null) {
            PageItem item = manager.currentTab;
            if (item != null) {
                item.getUrl();
            }
        }
        if (reload) {
            PageItem tab = this.tabManager.currentTab;

            if (tab != null) {
                tab.reload();
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            Analytics.logBundle(67262581, bundle);

            return;
        }
        PageItem tab = this.tabManager.currentTab;

        if (tab != null) {
            BrowserWebView webView = tab.getWebView();
            if (webView != null) {
                webView.stopLoading();
                webView.pageFinishedFlag = true;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        Analytics.logBundle(67262581, bundle);
    }

    /**
     * Hand special url schemes to other apps
     */
    private boolean handleCustomScheme(String url, boolean atStart) {
        // Under a first prefix, only urls with a nested prefix are rewritten: that prefix is cut
        // off, another is put in front, and the result is launched with the incognito extra. Other
        // urls under the first prefix go straight to openExternalApp.
        if (url.startsWith(StringDecoder.decryptString(""))) {
            if (url.startsWith(StringDecoder.decryptString(""))) {
                Intent intent = new Intent(StringDecoder.decryptString(""),
                        Uri.parse(StringDecoder.decryptString("") + url.substring(StringDecoder.decryptString("").length())));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                intent.putExtra(BrowserController.extraIncognitoKey, true);

                activity.startActivity(intent);
                return true;
            }
        } else {
            if (url.startsWith(StringDecoder.decryptString(""))) {
                // MailTo splits the url into fields that fill the extras; the To value is wrapped
                // in a one-element array.
                final MailTo mailTo = MailTo.parse(url);
                Intent mailIntent = new Intent(StringDecoder.decryptString(""));
                mailIntent.putExtra(StringDecoder.decryptString(""), new String[] { mailTo.getTo() });
                mailIntent.putExtra(StringDecoder.decryptString(""), mailTo.getBody());
                mailIntent.putExtra(StringDecoder.decryptString(""), mailTo.getSubject());
                mailIntent.putExtra(StringDecoder.decryptString(""), mailTo.getCc());
                mailIntent.setType(StringDecoder.decryptString(""));
                // NEW_TASK and EXCLUDE_FROM_RECENTS are added to every intent started here, so the
                // other app opens in its own task and stays out of recents.
                mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mailIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(mailIntent);
                return true;
            }
            // Intent scheme urls: a parse failure returns false; otherwise the intent is limited
            // to browsable handlers and started, and if starting throws, control falls through to
            // openExternalApp.
            if (url.startsWith(StringDecoder.decryptString(""))) {
                Intent parsed;
                try {
                    parsed = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (Exception e) {
                    return false;
                }

                if (parsed != null) {
                    try {
                        limitToBrowsable(parsed);
                        parsed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        parsed.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(parsed);
                        return true;
                    } catch (Exception e) {
                    }
                }
            } else if (url.startsWith(StringDecoder.decryptString("")) || url.startsWith(StringDecoder.decryptString(""))) {
                Intent intent = new Intent(StringDecoder.decryptString(""), Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                return true;
            }
        }
        // load other url scheme
        return openExternalApp(url, atStart);
    }

    /**
     * Restrict an intent parsed from a web url to browsable, implicitly resolved activities
     */
    private static void limitToBrowsable(Intent intent) {
        // CATEGORY_BROWSABLE limits resolution to activities that accept links coming from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component, and from API 15 the selector, forces implicit resolution, so a
        // url cannot name one exact activity to start.
        intent.setComponent(null);
        if (Build.VERSION.SDK_INT >= 15) {
            intent.setSelector(null);
        }
        // Uri grant flags are cleared so the started app gets no read or write access to any
        // content uri the intent carries.
        intent.setFlags(intent.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    private boolean openExternalApp(String url, boolean atStart) {
        // Last stop for urls: app links first, then an intent parsed from the url. If nothing
        // resolves it, a named package leads to an intent built from a decoded prefix plus the
        // package name; resolvable web urls may load in place, and other intents start through
        // startActivityIfNeeded.
        if (StringHelper.isAppLink(url) && ExternalAppChecker.tryOpen(context, url)) {
            return true;
        }

        Intent parsed;
        try {
            parsed = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            return false;
        }
        limitToBrowsable(parsed);
        if (activity.getPackageManager().resolveActivity(parsed, 0) == null) {
            String packagename = parsed.getPackage();
            if (packagename != null) {
                Intent marketIntent = new Intent(StringDecoder.decryptString(""), Uri.parse(StringDecoder.decryptString("") + packagename));
                marketIntent.addCategory(StringDecoder.decryptString(""));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                marketIntent.putExtra(BrowserController.extraIncognitoKey, true);
                marketIntent.putExtra(BrowserController.extraIncognitoKey, true);

                activity.startActivity(marketIntent);
                return true;
            }
            // With no package the url counts as consumed, unless it starts with a decoded prefix.
            return url != null && !url.startsWith(StringDecoder.decryptString(""));
        }
        parsed.addCategory(StringDecoder.decryptString(""));
        parsed.setComponent(null);
        // A match against WEB_URL_PATTERN means the url is a web page, so the choice is between
        // loading in place and letting the web view continue.
        if (StringHelper.WEB_URL_PATTERN.matcher(url).matches()) {
            if (callback != null) {
                callback.onExternalLinkHandled();
            }
            // block soft redirect
            long time = System.currentTimeMillis();
            PageItem item = this.tabManager.currentTab;
            // In-place loading needs atStart, more than 2000 ms since the last handled navigation,
            // a touched current web view and no pager scrolling or dragging. A redirect 1500 ms
            // after the previous one returns false and the web view follows it itself; both paths
            // update lastNavigationTime.
            if (atStart && time - lastNavigationTime > 2000L
                    && item != null && item.getWebView().touched
                    && !(item.pager != null && item.pager.scrolling)
                    && !(item.pager != null && item.pager.dragging)) {
                lastNavigationTime = time;
                PreloadManager preloadManager = preloader;
                if (preloadManager != null) {
                    BrowserWebView preloadwebview;
                    // A preloaded view is reused only when its canonical url equals the target's;
                    // it is released and removed from the preloader first, so takePreloadedView
                    // cannot hand it out a second time.
                    if (preloadManager.preloadedView != null &&
                            TextUtils.equals(StringHelper.canonicalUrl(preloadManager.preloadedView.getUrl()), StringHelper.canonicalUrl(url))) {
                        preloadwebview = preloadManager.preloadedView;
                        preloadManager.release();
                        preloadManager.preloadedView = null;
                    } else {
                        preloadwebview = null;
                    }

                    if (preloadwebview != null) {
                        if (item.pager != null) {
                            item.pager.loadInWebView(preloadwebview, url);
                        }

                        Analytics.trackPreloadUsed(StringDecoder.decryptString(""), item.getUrl());

                        return true;
                    }
                }
                // Without a matching preload the url loads in the current tab, and true keeps the
                // original web view from loading it too.
                item.loadUrl(url);
                return true;
            }
            lastNavigationTime = time;
            return false;
        }
        try {
            parsed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parsed.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // With request code -1, startActivityIfNeeded starts the intent only when an activity
            // other than this one should handle it and returns false otherwise; both outcomes are
            // tracked under different labels, and exceptions give false.
            if (activity.startActivityIfNeeded(parsed, -1)) {
                Analytics.trackAppLaunch(StringDecoder.decryptString(""), url);
                return true;
            }
            Analytics.trackAppLaunch(StringDecoder.decryptString(""), url);
        } catch (Exception e) {
        }
        return false;
    }

    public void switchTab(PageItem tab, String url, final boolean frg) {
        // A null tab does nothing; otherwise the tab manager switches first, then a given url is
        // submitted like typed input.
        if (tab != null) {
            this.tabManager.switchToTab(tab, frg, url);
            if (url != null) {
                submitUrl(url);
            }
        }
    }

    public String extractUrl(Intent intent) {
        // When the intent has no url and a search template exists, a query extra becomes a search
        // url and is recorded; otherwise the result is null.
        String url = StringHelper.getUrlFromIntent(intent);
        if (url == null) {
            if (callback != null) {
                String searchSource = callback.getSearchUrlTemplate(context);
                if (!TextUtils.isEmpty(searchSource)) {
                    String query = intent.getStringExtra(StringDecoder.decryptString(""));
                    if (query != null) {
                        AppUtils.recordQuery(query, false);
                        url = StringHelper.buildSearchUrl(context, query.trim(), searchSource);

                    }
                }
            }
        }
        return url;
    }

    /**
     * Stops the given view and loads an empty page in it
     */
    @Override
    public void onCloseWindow(BrowserWebView webView) {
        if (webView != null) {
            // The view stops before the fixed page loads, so no loading page keeps running after
            // the close.
            webView.stopLoading();
            webView.loadUrl(StringDecoder.decryptString(""));
        }
        if (callback != null) {
            callback.onCloseWindow();
        }
        webView.setMayStartNewPage(true);
    }

    @Override
    public void onShowHistory() {
        if (callback != null) {
            callback.onShowHistory();
        }
    }

    @Override
    public void onPageLoadFinished(WebView view, String url) {
        if (callback != null) {
            callback.onPageLoadFinished(view, url);
        }
    }

    @Override
    public void onUrlSubmitted(String url) {
        submitUrl(url);
    }

    @Override
    public void onNavigationStateChanged(String url) {
        if (callback != null) {
            callback.onNavigationStateChanged(url);
        }
    }

    /**
     * Perform a search
     */
    @Override
    public void onUrlRequested(String url, boolean forcesearch, String state) {
        // The edit state is set before the search starts; nothing happens without a callback.
        if (callback != null) {
            callback.setEditState(state);
            this.callback.startSearch(url, forcesearch);
        }
    }

    /**
     * Update the bookmark state of all tabs showing the url
     */
    @Override
    public void updateTabsUrl(String url, boolean isBookmarked) {
        Playlist manager = this.tabManager;
        if (manager != null) {
            // Only exact string matches are updated, normal tabs first, then incognito tabs; the
            // toolbar refreshes once, and only when the current tab was among them.
            boolean currentPage = false;
            if (!TextUtils.isEmpty(url)) {
                if (manager.tabs != null) for (PageItem tabModel : manager.tabs) {
                    if (url.equals(tabModel.getUrl())) {
                        tabModel.setBookmarked(isBookmarked);
                        if (!currentPage && manager.currentTab == tabModel) {
                            currentPage = true;
                        }
                    }
                }

                if (manager.incognitoTabs != null) for (PageItem tabModel : manager.incognitoTabs) {
                    if (url.equals(tabModel.getUrl())) {
                        tabModel.setBookmarked(isBookmarked);
                        if (!currentPage && manager.currentTab == tabModel) {
                            currentPage = true;
                        }
                    }
                }
            }
            if (currentPage && callback != null) {
                callback.refreshToolbar(false);
            }
        }
    }

    /**
     * Display HTTP auth dialog, or use stored credentials
     */
    @Override
    public void onHttpAuthRequest(WebView view, HttpAuthHandler handler, String hostname, String realm) {

        // Stored credentials are used only when the handler allows it and the view returns exactly
        // two entries; both must be non-null to proceed without a dialog.
        final boolean useHttpAuthUsernamePassword = handler.useHttpAuthUsernamePassword();
        String[] credentials;
        String username = null;
        String password = null;

        if (useHttpAuthUsernamePassword && view != null) {
            credentials = view.getHttpAuthUsernamePassword(hostname, realm);
            if (credentials != null && credentials.length == 2) {
                username = credentials[0];
                password = credentials[1];
            }
        }
        if (username != null && password != null) {
            handler.proceed(username, password);
            return;
        }
        // A new manager replaces any earlier one on each request; the proceed and cancel listeners
        // keep this handler, so the dialog's buttons answer this request.
        this.authDialog = new AuthDialogManager(activity, this);
        AuthDialogManager manager = this.authDialog;
        boolean night = this.incognito;
        manager.httpAuthDialog = new HttpAuthDialog(manager.activity, hostname, realm, night);
        manager.httpAuthDialog.proceedListener = new AuthDialogManager.ProceedListener(manager, handler);
        manager.httpAuthDialog.cancelListener = new AuthDialogManager.CancelListener(manager, handler);
        HttpAuthDialog dialog = manager.httpAuthDialog;
        DialogManager.show(dialog.dialog);
        if (dialog.dialog != null) {
            dialog.dialog.focusInput();
        }
    }

    @Override
    public void onDownloadRequested(final String url, String guessedFileName, final String originalFileName, final String mimeType, final long contentLength) {
        // An empty user agent is passed; the other arguments keep their order.
        startDownload(url, "", guessedFileName, originalFileName, mimeType, contentLength);
    }

    public void startDownload(final String url, final String userAgent, String guessedFileName, final String originalFileName, final String mimeType, final long contentLength) {
        // Without a download helper nothing happens. The current tab's url becomes the referrer,
        // empty when there is no tab, and an ad preload in slot 9 starts before the download is
        // handed over.
        if (downloadHelperRef != null) {
            Playlist manager = this.tabManager;
            String referrer = manager != null && manager.currentTab != null ? this.tabManager.currentTab.getUrl() : "";
            AdPreloader.getInstance(activity).loadAd(9);
            downloadHelperRef.startDownload(url, userAgent, guessedFileName, originalFileName, mimeType, contentLength, referrer, "", true, false, false);
        }
    }

    @Override
    public void onGeolocationPrompt(String origin, GeolocationPermissions.Callback geoCallback, String title) {
        if (callback != null) {
            callback.onGeolocationPrompt(origin, geoCallback, title);
        }
    }

    @Override
    public void onGeolocationPromptHidden() {
        if (callback != null) {
            callback.setGeolocationPromptVisible(false);
        }
    }

    /**
     * Restore the pager when the current view has an empty history
     */
    @Override
    public void restoreEmptyPage() {
        // Acts only when the current view's back-forward list is empty and refreshCurrentView
        // reports true.
        final PageItem item = tabManager.currentTab;
        if (item != null) {
            final BrowserWebView view = item.getWebView();
            if (view != null) {
                final WebBackForwardList list = view.copyBackForwardList();
                if (list != null && list.getSize() == 0) {
                    TabPager pager = item.pager;
                    if (pager.refreshCurrentView()) {
                        // A view stopped below 100 gets a synthetic 100 through its controller, so
                        // finish handling runs, and then its flags are reset.
                        if (view.progress != 100) {
                            if (view.controller != null) {
                                view.controller.onProgressChanged(view, 100);
                            }
                            view.customViewActive = false;
                            view.pageLoadAborted = false;
                            view.pageFinishedFlag = false;
                        }
                        // After history and forward views are dropped the view is read again from
                        // the tab, since the pager may show a different one now.
                        pager.resetHistory();
                        pager.clearForwardViews();
                        final BrowserWebView refreshedView = item.getWebView();
                        pager.refreshCurrentView();
                        pager.notifyViewChanged();
                        onLoadingStateChanged(refreshedView, true);
                    }
                }
            }
        }
    }

    /**
     * Begin page preloading
     */
    @Override
    public void preloadPage(BrowserWebView view) {
        // Does nothing when there is no preloader.
        PreloadManager preload = preloader;
        if (preload != null) {
            preload.preload(view);
        }
    }

    /**
     * Hand out the preloaded view, if there is one
     */
    @Override
    public BrowserWebView takePreloadedView() {
        // Hands the view out once: the preloader is released and its field cleared, so a second
        // call returns null until the next preload.
        PreloadManager preload = preloader;

        if (preload == null) {
            return null;
        } else if (preload.preloadedView == null) {
            return null;
        } else {
            BrowserWebView webView = preload.preloadedView;
            preload.release();
            preload.preloadedView = null;
            return webView;
        }
    }

    @Override
    public boolean onJsAlert(String baseUrl, String message, JsResult result) {
        // Returning true tells WebView this app shows the dialog and answers result; the title
        // shows only protocol and host.
        final String jsUrl = toBaseUrl(baseUrl);
        ConfirmDialog.showAlert(activity, incognito, jsUrl, message, result);
        return true;
    }

    @Override
    public boolean onJsConfirm(String baseUrl, String message, JsResult result) {
        final String jsUrl = toBaseUrl(baseUrl);
        ConfirmDialog.showConfirm(activity, incognito, jsUrl, message, result);
        return true;
    }

    @Override
    public boolean onJsPrompt(String baseUrl, String msg, String defVal, final JsPromptResult result) {
        // Every closing button dismisses the dialog and then answers result once: positive
        // confirms with the typed text, negative and close cancel.
        final JsPromptDialog promptDialog = new JsPromptDialog(activity, incognito);
        final String jsUrl = toBaseUrl(baseUrl);
        if (jsUrl != null) {
            promptDialog.setTitle(jsUrl);
        }
        promptDialog.setInputType(0);
        promptDialog.setMessage(msg);
        promptDialog.setDefaultText(defVal);
        promptDialog.setPositiveButton(2131558509, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.dismiss(promptDialog);
                result.confirm(promptDialog.getInputText());
            }
        });
        promptDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.dismiss(promptDialog);
                result.cancel();
            }
        });
        promptDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.dismiss(promptDialog);
                result.cancel();
            }
        });
        if (promptDialog.nightMode) {
            promptDialog.context.getResources().getColor(2131034313);
            promptDialog.context.getResources().getColor(2131034313);
        } else {
            promptDialog.context.getResources().getColor(2131034197);
            promptDialog.context.getResources().getColor(2131034197);
        }
        promptDialog.context.getResources().getColor(2131034220);
        // Not cancelable, so the back key cannot close the dialog without answering result.
        promptDialog.setCancelable(false);
        DialogManager.show(promptDialog);
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(String baseUrl, String message, JsResult result) {
        final String jsUrl = toBaseUrl(baseUrl);
        // The before-unload question uses the same alert dialog as onJsAlert.
        ConfirmDialog.showAlert(activity, incognito, jsUrl, message, result);
        return true;
    }

    /**
     * Show a custom view
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // While a custom view is showing, a new one is refused at once through onCustomViewHidden,
        // so WebView does not wait for it.
        if (callback.isCustomViewShowing()) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        callback.showCustomView(view, customViewCallback);
    }

    /**
     * hide custom view
     */
    @Override
    public void onHideCustomView() {
        // Hides only when one is showing, so a second call does nothing.
        if (callback.isCustomViewShowing()) {
            callback.hideCustomView();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return callback.getVideoLoadingView();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Chooser for the older single-file callback: a new helper is created on each call and
        // works only while its uploadMessage is empty.
        this.fileChooser = new FileChooserHelper(this);
        FileChooserHelper helper = this.fileChooser;
        StringDecoder.decryptString("");
        StringDecoder.decryptString("");
        StringDecoder.decryptString("");
        StringDecoder.decryptString("");
        StringDecoder.decryptString("");
        if (helper.uploadMessage == null) {
            helper.uploadMessage = uploadMsg;
            // The first part is the mime type; any part that splits into exactly two pieces with a
            // matching key sets capture, the last such part winning.
            String[] parts = acceptType.split(StringDecoder.decryptString(""));
            String mimeType = parts[0];
            String capture = "";
            for (String part : parts) {
                String[] pair = part.split(StringDecoder.decryptString(""));
                if (pair.length == 2 && StringDecoder.decryptString("").equals(pair[0])) {
                    capture = pair[1];
                }
            }
            helper.capturedFilePath = null;
            // For each media type, one capture value opens the capture app, another opens the
            // picker, and any other value opens a chooser listing the capture intent with the
            // picker as an extra; other types open the default picker.
            if (mimeType.equals(FileChooserHelper.TYPE_IMAGE)) {
                if (capture.equals(StringDecoder.decryptString(""))) {
                    helper.launch(helper.createCameraIntent());
                    return;
                }
                if (capture.equals(StringDecoder.decryptString(""))) {
                    helper.launch(FileChooserHelper.createOpenableIntent(FileChooserHelper.TYPE_IMAGE));
                    return;
                }
                Intent intent = helper.createChooserIntent(new Intent[]{helper.createCameraIntent()});
                intent.putExtra(StringDecoder.decryptString(""), FileChooserHelper.createOpenableIntent(FileChooserHelper.TYPE_IMAGE));
                helper.launch(intent);
                return;
            }
            if (mimeType.equals(FileChooserHelper.TYPE_VIDEO)) {
                if (capture.equals(StringDecoder.decryptString(""))) {
                    helper.launch(FileChooserHelper.createCamcorderIntent());
                    return;
                }
                if (capture.equals(StringDecoder.decryptString(""))) {
                    helper.launch(FileChooserHelper.createOpenableIntent(FileChooserHelper.TYPE_VIDEO));
                    return;
                }
                Intent intent = helper.createChooserIntent(new Intent[]{FileChooserHelper.createCamcorderIntent()});
                intent.putExtra(StringDecoder.decryptString(""), FileChooserHelper.createOpenableIntent(FileChooserHelper.TYPE_VIDEO));
                helper.launch(intent);
                return;
            }
            if (mimeType.equals(FileChooserHelper.TYPE_AUDIO)) {
                if (capture.equals(StringDecoder.decryptString(""))) {
                    helper.launch(FileChooserHelper.createSoundRecorderIntent());
                    return;
                }
                if (capture.equals(StringDecoder.decryptString(""))) {
                    helper.launch(FileChooserHelper.createOpenableIntent(FileChooserHelper.TYPE_AUDIO));
                    return;
                }
                Intent intent = helper.createChooserIntent(new Intent[]{FileChooserHelper.createSoundRecorderIntent()});
                intent.putExtra(StringDecoder.decryptString(""), FileChooserHelper.createOpenableIntent(FileChooserHelper.TYPE_AUDIO));
                helper.launch(intent);
                return;
            }
            helper.launch(helper.createDefaultOpenableIntent());
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Chooser for the newer multi-file callback; the callback and params are kept on a new
        // helper, and the activity's result for request code 4103 completes them.
        this.fileChooser = new FileChooserHelper(this);
        FileChooserHelper helper = this.fileChooser;
        if (helper.uploadMessage == null) {
            helper.filePathCallback = filePathCallback;
            helper.fileChooserParams = fileChooserParams;
            String acceptType = StringDecoder.decryptString("");
            String[] acceptTypes = helper.fileChooserParams.getAcceptTypes();
            // Only the first accepted type matters; none or an unknown type offers photo, video
            // and sound capture together.
            if (acceptTypes != null && acceptTypes.length > 0) {
                acceptType = acceptTypes[0];
            }
            Intent[] intents;
            if (acceptType.equals(FileChooserHelper.TYPE_IMAGE)) {
                intents = new Intent[]{helper.createCaptureIntent(helper.createCaptureFile(StringDecoder.decryptString("")))};
            } else if (acceptType.equals(FileChooserHelper.TYPE_VIDEO)) {
                intents = new Intent[]{FileChooserHelper.createCamcorderIntent()};
            } else if (acceptType.equals(FileChooserHelper.TYPE_AUDIO)) {
                intents = new Intent[]{FileChooserHelper.createSoundRecorderIntent()};
            } else {
                intents = new Intent[]{helper.createCaptureIntent(helper.createCaptureFile(StringDecoder.decryptString(""))), FileChooserHelper.createCamcorderIntent(), FileChooserHelper.createSoundRecorderIntent()};
            }
            assert intents.length > 0;
            Intent intent;
            // With capture enabled and one intent, that intent starts directly; otherwise a
            // wrapper intent carries the capture intents and the params' own picker intent.
            if (fileChooserParams.isCaptureEnabled() && intents.length == 1) {
                intent = intents[0];
            } else {
                intent = new Intent(StringDecoder.decryptString(""));
                intent.putExtra(StringDecoder.decryptString(""), intents);
                intent.putExtra(StringDecoder.decryptString(""), fileChooserParams.createIntent());
            }
            try {
                helper.controller.activity.startActivityForResult(intent, 4103);
                return;
            } catch (ActivityNotFoundException e) {
                // With no app to handle the intent, a short toast shows a fixed message.
                DialogManager.showToast(helper.controller.activity, helper.controller.activity.getText(2131558824), 0);
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Finish the activity unless the exit dialog is shown
     */
    public void onExitRequested() {
        // Without an exit loader nothing happens; when requestInterstitial returns false,
        // finishing is set before the activity finishes.
        Activity current = this.activity;
        if (current != null) {
            InterstitialLoader loader = this.exitInterstitial;
            if (loader != null && !loader.requestInterstitial(current, callback, true)) {
                finishing = true;
                this.activity.finish();
            }
        }
    }

    /**
     * Get the active tab
     */
    public PageItem getCurrentTab() {
        Playlist manager = this.tabManager;
        if (manager != null) {
            return manager.currentTab;
        }
        return null;
    }

    /**
     * Handle push message and deep link extras of the intent
     */
    public boolean handlePushIntent(Intent intent) {
        // Push data is read only for one action, and a missing message body returns at once,
        // skipping the deep link check. The method returns false on every path.
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), StringDecoder.decryptString(""))) {
                PushMessageBody pushMessage = (PushMessageBody) intent.getParcelableExtra(StringDecoder.decryptString(""));
                if (pushMessage == null) {
                    return false;
                }

                String from = intent.getStringExtra(StringDecoder.decryptString(""));

                pushMessage.getActionMain();
                pushMessage.getDescription();

                ThemeBaseInfo pushThemeInfo = (ThemeBaseInfo) intent.getParcelableExtra(StringDecoder.decryptString(""));

                int msgTag = pushMessage.getMessageType();

                // The push is tracked with the sender extra, its type as text, the content id and
                // the user group id.
                Analytics.trackPush(from, StringDecoder.decryptString(""), "" + pushMessage.getMessageType(),
                        pushMessage.getContentId(), pushMessage.getUserGroupId());

                if (pushThemeInfo != null && msgTag == 300) {
                    themeChanged = true;
                }
            }

            Uri uri = intent.getData();

            // getQueryParameter throws for opaque uris, so only hierarchical data uris are read; a
            // value of 1 triggers the UI action, and values that are not numbers are ignored.
            if (uri != null && !uri.isOpaque()) {
                String actionValue = uri.getQueryParameter(StringDecoder.decryptString(""));

                if (!TextUtils.isEmpty(actionValue)) {
                    try {
                        if (Integer.parseInt(actionValue) == 1) {
                            callback.onDeepLinkAction();
                        }
                    } catch (NumberFormatException ignore) {
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onPageRemoved() {
        if (callback != null) callback.onPageRemoved();
    }

    @Override
    public void setCustomContent(View view) {
        if (callback != null) callback.setCustomContent(view);
    }

    public void applyConfig(BundleConfig prefetch) {
        if (callback != null) callback.applyConfig(prefetch);
    }

    @Override
    public void cacheThumbnail(String title, String url, Bitmap bitmap) {
        ServiceHandler.getInstance().saveThumbnail(title, url, bitmap);
    }

    /**
     * Turn the input into a url, building a search url when it is not one
     */
    public String normalizeUrl(String original) {
        // Same conversion as resolveUrl without its side effects: no search preparation, query
        // recording, pendingIndex reset or tracking. Empty input gives an empty string, and
        // whitespace-only input goes to buildSearchUrl as an empty string.
        if (TextUtils.isEmpty(original)) {
            return "";
        }
        String url = original;
        String result = url;
        if (!url.equals(StringDecoder.decryptString(""))) {
            String searchUrl = "";
            if (callback != null) {
                searchUrl = callback.getSearchUrlTemplate(context);
            }
            result = StringHelper.parseUrl(url);
            if (result == null && !TextUtils.isEmpty(searchUrl)) {
                url = url.trim();
                result = StringHelper.buildSearchUrl(context, url.trim(), searchUrl);
            }
        }
        return result;
    }

    @Override
    public void onDialogRequested() {
        if (callback != null) {
            callback.onDialogRequested();
        }
    }

    @Override
    public void onSearchRequested() {
        if (callback != null) {
            callback.onSearchRequested();
        }
    }

    @Override
    public void onTextSelected(String text) {
        if (callback != null) {
            callback.onTextSelected(text);
        }
    }

    /**
     * Queue the received icon for saving
     */
    @Override
    public void onPageTitleChanged(BrowserWebView webView, Bitmap bitmap) {
        // Private mode saves nothing; the request is posted as code 3 with the view's url as both
        // url and originalUrl.
        if (bitmap != null && !PageItem.isPrivateMode()) {
            ServiceHandler service = ServiceHandler.getInstance();
            String url = webView.getUrl();
            String originalUrl = webView.getUrl();
            if (service.handler != null) {
                ServiceHandler.IconRequest request = new ServiceHandler.IconRequest();
                request.url = url;
                request.originalUrl = originalUrl;
                request.bitmap = bitmap;
                service.handler.sendMessage(service.handler.obtainMessage(3, request));
            }
        }
    }

    /**
     * Queue the touch icon url for saving
     */
    @Override
    public void onTouchIconUrl(BrowserWebView webView, String iconUrl) {
        // Pages with no url or with a decoded prefix are skipped; others post code 6 with the page
        // url and the icon url.
        if (iconUrl != null && !PageItem.isPrivateMode()) {
            ServiceHandler service = ServiceHandler.getInstance();
            String url = webView.getUrl();
            if (url == null || url.startsWith(StringDecoder.decryptString(""))) {
                return;
            }
            if (service.handler != null) {
                service.handler.sendMessage(service.handler.obtainMessage(6, new String[]{url, iconUrl}));
            }
        }
    }

    /**
     * Registered with the local broadcast helper in the constructor for two actions: one clears
     * the current web view's cache including files on disk, the other clears its saved form data.
     */
    public final BroadcastReceiver cacheReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            final String action = intent.getAction();
            if (action == null) return;
            if (action.equals(StringDecoder.decryptString(""))) {
                WebView webView = tabManager.getCurrentWebView();
                if (webView != null) {
                    webView.clearCache(true);
                }
            } else if (action.equals(StringDecoder.decryptString(""))) {
                WebView webView = tabManager.getCurrentWebView();
                if (webView != null) {
                    webView.clearFormData();
                }
            }
        }
    };

    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * controller. Codes: 1 asks before loading a url, 2 starts a download, 3 removes a tab, 4
     * starts a search, 5 shows the rating prompt, 6 scans and opens a file, 7 downloads from the
     * JSON scheme.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    final int count = msg.arg1;
                    final String url = (String) msg.obj;
                    final ConfirmDialog confirmDialog = new ConfirmDialog(activity, incognito);
                    confirmDialog.setTitle(2131558597);
                    // A non-zero arg1 is appended after a decoded separator: count 3 shows the
                    // message text, the separator, then 3.
                    if (count != 0) {
                        confirmDialog.setMessage(context.getString(2131558598) + StringDecoder.decryptString("") + count);
                    } else {
                        confirmDialog.setMessage(context.getString(2131558598));
                    }
                    confirmDialog.setPositiveButton(2131558752, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming loads url in whatever tab is current when the button is
                            // pressed.
                            tabManager.currentTab.loadUrl(url);
                            DialogManager.dismiss(confirmDialog);
                        }
                    });
                    confirmDialog.setNegativeButton(2131558698, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogManager.dismiss(confirmDialog);
                        }
                    });
                    DialogManager.show(confirmDialog);
                    if (callback != null) {
                        callback.refreshToolbar(false);
                    }
                    break;
                case 2:
                    // download
                    final DownloadTask info = (DownloadTask) msg.obj;
                    if (downloadHelperRef != null && info != null) {
                        // DownloadTask fields go to onDownloadRequested by position: path as url,
                        // source as guessed name, url as original name, then mime type and size.
                        onDownloadRequested(info.path, info.source, info.url, info.mimeType, info.totalBytes);
                    }
                    break;
                case 3:
                    try {
                        final PageItem tabModel = (PageItem) msg.obj;
                        // The removed tab is passed to onTabRemoved; when no normal tab remains a
                        // blank one is added before switching, and any exception stops the
                        // sequence.
                        tabManager.onTabRemoved(tabManager.removeTab(tabModel));

                        if (tabManager.tabs.size() == 0) {
                            tabManager.addBlankTab(false);
                        }
                        tabManager.switchToTab(tabManager.currentTab, false, null);
                    } catch (Exception ignored) {
                    }
                    break;
                case 4:
                    if (callback != null) {
                        callback.startSearch((String) msg.obj, false);
                    }
                    break;
                case 5:
                    RatingHelper.reset(context);
                    // Rating state is reset before the prompt shows, with 1111 as its argument.
                    RatingHelper.showPrompt(context, 1111);
                    break;
                case 6:
                    String actualPath = (String) msg.obj;
                    FileUtils2.scanFile(actualPath);
                    // The scanned path is then submitted like typed input.
                    submitUrl(actualPath);
                    break;
                case 7:
                    final String[] data = (String[]) msg.obj;
                    // Arguments go to startDownload by position: data[0], data[1], the current
                    // view's user agent, an empty name, a decoded mime type and length -1.
                    startDownload(data[0], data[1], getCurrentTab().getWebView().getSettings().getUserAgentString(), "", StringDecoder.decryptString(""), -1L);
                    break;
                default:
                    break;
            }
        }
    };

    public BrowserController(Activity activity, boolean isIncognito) {
        // Builds the tab manager with this controller as its listener, then the cache, download,
        // exit and preload helpers, and registers cacheReceiver; initialized becomes true only
        // after all of that.
        this.activity = activity;
        incognito = isIncognito;
        tabManager = new Playlist(activity, this);
        context = activity.getApplicationContext();
        shortcutHelper = new CacheManager(this);
        IntentFilter cacheFilter = new IntentFilter(StringDecoder.decryptString(""));
        cacheFilter.addAction(StringDecoder.decryptString(""));
        LocalBroadcast.getInstance(context)
                .registerReceiver(cacheReceiver, cacheFilter);
        downloadHelperRef = new DownloadReceiver(activity);
        exitInterstitial = new InterstitialLoader(context);
        preloader = new PreloadManager(context);
        preloader.listener = new PreloadManager.Listener() {
            @Override
            public void onPreloadReady() {
                if (callback != null) {
                }
                // A ready preload is tracked with the current tab's url.
                if (tabManager != null && tabManager.currentTab != null) {
                    Analytics.trackPageEvent(StringDecoder.decryptString(""), tabManager.currentTab.getUrl());
                }
            }

            @Override
            public void onFirstPreload() {
                if (callback != null) {
                }
            }
        };
        preloader.factory = new PreloadManager.Factory() {
            @Override
            public BrowserWebView createWebView() {
                // Views from this factory start in preload state 1, which onProgressChanged
                // watches, and report to this controller.
                BrowserWebView webView = new BrowserWebView(BrowserController.this.activity);
                webView.setPreloadState(1);
                webView.setController(BrowserController.this);
                return webView;
            }

            @Override
            public boolean canPreload() {
                // Preloading is allowed only when the current tab has a pager holding at most one
                // view.
                PageItem tab = tabManager.currentTab;
                if (tab != null) {
                    if (tab.pager != null) {
                        TabPager pager = tab.pager;
                        // at most one view in the pager
                        if (pager.webViews == null || pager.webViews.size() <= 1) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }

            @Override
            public boolean isOnHomePage() {
                PageItem tab = tabManager.currentTab;
                if (tab == null) return false;
                // Uses the boolean that updateHomeState returns; without a current tab the answer
                // is false.
                return tab.updateHomeState();
            }
        };
        initialized = true;
    }


    @Override
    public void onSearchRequested(String query) {
        if (callback != null) {
            callback.onSearchRequested(query);
        }
    }

    @Override
    public void onCustomViewShown(View view) {
        if (callback != null) {
            callback.onCustomViewShown(view);
        }
    }

    /** Back to the screen: the current tab runs again. */
    @Override
    public void onRestart() {
        // resume runs before refresh, and nothing happens without a current tab.
        PageItem tab = getCurrentTab();
        if (tab != null) {
            tab.resume();
            tab.refresh();
        }
    }

    @Override
    public void refreshHeader() {
        if (callback != null) {
            callback.refreshHeader();
        }
    }

    @Override
    public void onNavigateBack(String url) {
        if (callback != null) {
            callback.onNavigateBack(url);
        }
    }

    @Override
    public void onStartup() {
        if (callback != null) {
            callback.onStartup();
        }
    }

    @Override
    public void onTabSelected() {
        // Selecting a tab is treated the same as switching to it.
        onTabSwitched();
    }

    @Override
    public void onTabSwitched() {
        if (callback != null) {
            callback.onTabSwitched();
        }
    }

    /** Reads the saved tabs in the background; the cache manager opens them again. */
    @Override
    public void restoreSession() {
        if (shortcutHelper != null) {
            TaskExecutor.getInstance().execute(new CacheManager.BundleLoader(shortcutHelper));
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onHomeShown() {
        if (callback != null) {
            callback.refreshToolbar(false);
        }
    }

    /** The button at the corner of the home page's ad bar (AdActionView): the bar closes. */
    @Override
    public void onIconClick(android.widget.ImageView icon) {
        // Walks up the parents until an AdActionView and hides only that one; an icon outside one
        // changes nothing.
        for (android.view.ViewParent parent = icon.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof defPackage.AdActionView) {
                ((View) parent).setVisibility(View.GONE);
                return;
            }
        }
    }

    /** A tap on the media area of the home page's ad bar goes on to the ad's view there, which opens the ad. */
    @Override
    public void onAdViewClick() {
        // Only the first child of the media container is clicked; a missing or empty container
        // does nothing.
        View media = activity.findViewById(R.id.ad_action_media);
        if (media instanceof android.view.ViewGroup && ((android.view.ViewGroup) media).getChildCount() > 0) {
            ((android.view.ViewGroup) media).getChildAt(0).performClick();
        }
    }

    @Override
    public void onStopped() {
        if (callback != null) {
            callback.onStopped();
        }
    }

    @Override
    public void onPageChanged() {
        if (callback != null) {
            callback.onPageChanged();
        }
    }

    @Override
    public void onTabCreated(BrowserWebView webView) {
        // Each new tab's view reports to this controller.
        webView.setController(this);
    }

    /** Opens the address in a new tab. */
    public boolean openUrl(String url) {
        return openUrl(url, false, true);
    }

    /** The menu's favorite button: the current page goes among the saved pages, or leaves them when it is there. */
    public void onFavoriteClicked() {
        // saved is the new state, the opposite of isSaved; updateTabsUrl then marks every tab with
        // the same url and refreshes the toolbar when the current tab is one of them.
        PageItem tab = getCurrentTab();
        if (tab == null || !tab.canFavorite()) {
            return;
        }
        String url = tab.getUrl();
        boolean saved = !tab.isSaved();
        if (saved) {
            ServiceHandler.getInstance().addItem(url, tab.getTitle(), tab.getThumbnail());
        } else {
            ServiceHandler.getInstance().removeItem(url);
        }
        updateTabsUrl(url, saved);
    }

    /** The menu's share button: hands the current page's address and title to the app the user picks. */
    public void onShareClicked() {
        // Intent.createChooser shows the app picker every time, with the page title as its header;
        // tabs that cannot share do nothing.
        PageItem tab = getCurrentTab();
        if (tab == null || !tab.canShare()) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType(ClipDescription.MIMETYPE_TEXT_PLAIN);
        send.putExtra(Intent.EXTRA_SUBJECT, tab.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, tab.getUrl());
        activity.startActivity(Intent.createChooser(send, tab.getTitle()));
    }

    /** The menu's delete button: closes the current tab. */
    public void onDeleteClicked() {
        // Closing is left to the UI callback; nothing happens without one.
        if (callback != null) {
            callback.closeTab();
        }
    }

    /** Adds the page (its address and title) to the home page's sites. */
    public void addBundle(BundleConfig site) {
        // The site's fields are passed to enqueue by position.
        ProcessInitHelper.getInstance(context).enqueue(site.url, site.title, site.label, site.lastIndex, site.enabled, site.tag, site.name);
    }
}
