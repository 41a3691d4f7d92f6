/*
 * Declares the broad contract the browser UI layer implements. It covers activity lifecycle hooks
 * and tab handling (new, close, reload, stop, current tab, Playlist). It covers back and forward
 * navigation and downloads described by DownloadInfo. It also covers fullscreen custom views,
 * geolocation prompts, search, and toolbar and title updates. Several events come in paired forms
 * under different names, for example two onSearchRequested overloads and both showCustomView and
 * onShowCustomView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.okdownload.DownloadInfo;

public interface DownloadCallback {
    boolean canGoBack();

    void clearCache();

    void closeTab();

    void dispatchTouch(MotionEvent event);

    void exit();

    void goBack();

    void goForward();

    void hideProgress();

    boolean isTablet();

    void newTab();

    void normalizeUrl(String url);

    void onAttach();

    void onCustomViewShown(View view);

    void onDetach();

    /**
     * Download outcomes arrive through onDownloadDone, onDownloadFailed and onDownloadMissing;
     * each carries the same DownloadInfo type that startDownload takes.
     */
    void onDownloadDone(DownloadInfo info);

    void onDownloadStart(String url, String fileName, int type, long size, int flags, DownloadInfo info);

    void onLayout();

    void onMeasure();

    void onPause();

    void onPageFinished(String url);

    void onPageStarted(String url);

    void onProgressChanged(BrowserWebView webView, int progress);

    void onResume();

    /**
     * Fullscreen views have two pairs, onShowCustomView/onHideCustomView and
     * showCustomView/hideCustomView, with isCustomViewShowing to query the state; both pairs take
     * the platform CustomViewCallback.
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onStartup();

    void onStopped();

    void onTabSwitched();

    void onTitleReceived(String title);

    void reloadTab();

    void resolveUrl(String url);

    void restoreSession();

    void scrollTo(int x, int y);

    void setCallback(BookPresenter.Callback callback);

    void showBookmarks();

    /**
     * The geolocation prompt methods pass the platform GeolocationPermissions.Callback, whose
     * invoke call answers the page's request; setGeolocationPromptVisible toggles the prompt
     * separately.
     */
    void showGeoPrompt(String origin, GeolocationPermissions.Callback callback, String message);

    void startDownload(DownloadInfo info);

    void stopTab();

    void toBaseUrl(String url);

    void updateTabsUrl(String url, boolean flag);

    String getLabel(Context context);

    void openItem(PageItem item, boolean flag);

    void submitUrl(String url);

    void setLoading(boolean loading);

    void setIcon(Bitmap icon, int type);

    /**
     * InterstitialLoader branches on this value and treats 0, 1 and every other value as three
     * separate cases for the analytics event it logs.
     */
    int getViewMode();

    void setEnabled(boolean enabled);

    void setTitleAndUrl(String title, String url);

    View getContentView();

    /**
     * Takes the same BookPresenter.Callback type that setCallback stores.
     */
    Bitmap getPageThumbnail(BookPresenter.Callback callback);

    void onSearchRequested(String query);

    void setTheme(int theme);

    void onHideCustomView();

    void onLinkClicked(String url);

    DownloadReceiver getDownloadReceiver();

    PageItem getCurrentTab();

    void onNavigateBack(String url);

    void handleCustomScheme(String url, boolean flag);

    View getCurrentView();

    void onPageChanged();

    void onUrlResolved(String url);

    void hideToolbar();

    void refreshHeader();

    void setSearchMode(boolean enabled);

    void scrollToTop();

    void recoverHistory();

    void scrollToBottom();

    void refreshAll();

    void showToolbar();

    void onBackPressed();

    void updateToolbar();

    boolean isLoading();

    Playlist getPlaylist();

    void stopOrReload(boolean reload);

    void addPopup(BundleConfig config);

    void handleUrlScheme(String url);

    void setNightMode(boolean enabled);

    void setVisible(boolean visible);

    void setSize(int width, int height);

    void setSwipeEnabled(boolean enabled);

    /**
     * handleLongClick and onContextMenu both receive the platform WebView.HitTestResult that
     * describes what was pressed.
     */
    boolean handleLongClick(View view, WebView.HitTestResult result);


    void shouldOverrideUrl(WebView webView, String url);

    void showUrl(String state);

    void onStart();

    void onStop();

    void onDestroy();

    void showPage(String url, boolean flag);

    boolean handleBack();

    void onTouch(MotionEvent event);

    /**
     * Receives only the request and result codes, not the returned Intent data.
     */
    void onActivityResult(int requestCode, int resultCode);

    void updateUrl(String url);

    void setOrientation(boolean portrait);

    void setup();

    void onFocusChanged(boolean hasFocus);

    void onDownloadFailed(DownloadInfo info);

    void onDownloadMissing(DownloadInfo info);

    void refresh();

    void refreshUi();

    /**
     * startSearch, prepareSearch, getSearchUrlTemplate and the two onSearchRequested overloads
     * make up the search surface; only the template lookup needs a Context.
     */
    void startSearch(String text, boolean forceSearch);

    void onUrlSubmitted();

    void prepareSearch();

    String getSearchUrlTemplate(Context context);

    void onUrlChanged(String url);

    void onTabReset();

    void updateTitle(String title, boolean flag);

    void onHistoryAdded(String url, String title);

    void handleSpecialUrl(String url);

    void setEditState(String state);

    void showUrlEditor(String url);

    void onLoadingStateChanged(boolean loading);

    void onRequestFocus();

    boolean onContextMenu(View view, WebView.HitTestResult result);

    void showTabs(TabsPanel.State state);

    void updateTabThumbnail(int index);

    void onTabsShown();

    void onNavigationReset();

    void refreshToolbar(boolean flag);

    void onExternalLinkHandled();

    void onDeepLinkAction();

    void onPageRemoved();

    void setCustomContent(View view);

    void applyConfig(BundleConfig config);

    void onDialogRequested();

    void onSearchRequested();

    void onTextSelected(String text);

    void onCloseWindow();

    void onShowHistory();

    void onPageLoadFinished(WebView view, String url);

    void onNavigationStateChanged(String url);

    void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback, String title);

    void setGeolocationPromptVisible(boolean visible);

    boolean isCustomViewShowing();

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();

    View getVideoLoadingView();

    void leave();

    void onPageChosen(Bitmap bitmap, int position);

    void onEmpty();

    /**
     * Of the three task list methods, showAllTasks and showPausedTasks take a DownloadInfo and
     * showDownloadingTasks takes none.
     */
    void showAllTasks(DownloadInfo info);

    void showPausedTasks(DownloadInfo info);

    void showDownloadingTasks();

    boolean isShowing();

    /** The page menu's action row. */
    void handleAction();
}
