/*
 * Runs the browser screen for a controller that owns the tabs. It inflates the layout and wires
 * the address bar to the suggestions panel and to submitUrl. It answers the tab pager's UI calls
 * by fetching the current tab through the controller's playlist on every call, so a missing
 * playlist or tab turns most calls into no-ops. Page events (start, progress, finish, title)
 * update the progress bar, the title, the address text and whether the home view shows. The tabs
 * panel is inflated once and reused, and full-screen video gets its own container, which back and
 * destroy take down first. Screen sizes are measured into public static fields and measured again
 * on orientation changes.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.okdownload.DownloadInfo;

import defPackage.DownloadActivity;
import defPackage.DownloadListView;
import defPackage.DownloadTabBar;
import defPackage.HomeView;
import defPackage.MediaPickerActivity;
import defPackage.SearchSuggestView;
import defPackage.TabbedPanelView;

/** The browser screen: address bar and search panel, page progress, home page or tab pages, full-screen video. */
public final class BookPresenter implements DownloadCallback, TabPager.UiController {

    /** Gives the pictures shown for pages without a thumbnail of their own. */
    public interface Callback {
        /**
         * Only asked, with DEFAULT, when the current tab has no thumbnail. The playlist is also
         * handed this callback each time the tabs panel opens.
         */
        Bitmap getBitmap(BitmapType type);
    }

    public enum BitmapType {
        DEFAULT, CURRENT
    }

    /**
     * Set to 1 when the screen was wider than tall at the last measure, and 0 otherwise, including
     * for a square screen. It is returned as the view mode, and a value of 1 is passed as true to
     * the short page menu.
     */
    public static int layoutType;
    public static int screenWidth;
    public static int screenHeight;
    public static int SCREEN_WIDTH;
    /**
     * Stays 0 when the system has no status_bar_height dimension.
     */
    public static int statusBarHeight;
    public static int titleBarHeight;
    public static int contentWidth;
    public static int PAGE_WIDTH;
    /**
     * Half the screen's width and height, e.g. 540 and 960 on a 1080 × 1920 portrait screen.
     */
    public static int PAGE_HEIGHT;
    public static int pageOffset;
    public static int topOffset;
    public static int bottomOffset;

    public final Activity activity;
    /**
     * Source of the playlist and of submitted addresses. getPlaylist and submitUrl both check it
     * for null first.
     */
    private final BrowserCallbackSource controller;
    /** The same controller, for what the page menu and the downloads ask of it. */
    private final BrowserController browser;
    /**
     * Passed on to both page menus and to the location question dialog.
     */
    private final boolean incognito;
    private final EditText urlInput;
    /**
     * Refers to the same view as urlInput. showToolbar and hideToolbar toggle urlInput directly.
     */
    final View toolbar;
    /** The tabs panel over the browser, made when first shown. */
    TabbedPanelView panel;
    private final ProgressBar progressBar;
    private final TextView titleView;
    /**
     * The location question currently shown. Its own dismiss listener clears it, but only if no
     * later question has replaced it, so setGeolocationPromptVisible(false) closes the newest one.
     */
    private ConfirmDialog geoDialog;
    private final FrameLayout webContainer;
    private final FrameLayout customViewContainer;
    private final HomeView homeView;
    private final SearchSuggestView suggestView;
    /** The bar at the bottom (the page, the downloads in progress, the finished files) and the downloads over the page. */
    private final DownloadTabBar tabBar;
    private final DownloadListView downloadsPanel;
    /**
     * Non-null exactly while a view is full screen. A second show request is refused while it is
     * set.
     */
    private View customView;
    /**
     * Told once when the full-screen view is taken down, then dropped so it is not told twice.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set through setCallback and handed to the playlist each time the tabs panel opens.
     */
    private Callback bitmapCallback;
    private TabsPanel.State tabsState;
    /**
     * The last title shown; getLabel returns it.
     */
    private String title;
    /**
     * Mirrors the progress bar's visibility. setLoading is the only place that writes it.
     */
    private boolean loading;

    public BookPresenter(Activity activity, BrowserCallbackSource controller, boolean incognito) {
        this.activity = activity;
        this.controller = controller;
        // Stays null when the controller is not a BrowserController. The forward, tabs, menu,
        // receiver and bundle actions check it before use.
        this.browser = controller instanceof BrowserController ? (BrowserController) controller : null;
        this.incognito = incognito;
        // The layout must be set before any of the lookups below. bindControls runs only after it,
        // so the bar's buttons already exist.
        activity.setContentView(R.layout.activity_browser);
        urlInput = (EditText) activity.findViewById(R.id.url_input);
        toolbar = urlInput;
        progressBar = (ProgressBar) activity.findViewById(R.id.page_progress);
        titleView = (TextView) activity.findViewById(R.id.page_title);
        bindControls();
        webContainer = (FrameLayout) activity.findViewById(R.id.web_container);
        customViewContainer = (FrameLayout) activity.findViewById(R.id.custom_view_container);
        homeView = (HomeView) activity.findViewById(R.id.home_view);
        homeView.setController(controller);
        suggestView = (SearchSuggestView) activity.findViewById(R.id.search_suggest);
        suggestView.setUiController(controller);
        // Focusing the address bar shows the suggestions over the page, re-enables search, reloads
        // the history list and reads the clipboard. Losing focus hides the suggestions again.
        urlInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                suggestView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    suggestView.searchEnabled = true;
                    suggestView.historyAdapter.reload();
                    suggestView.getAndSetClipBoardContent();
                }
            }
        });
        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text typed while the bar has focus asks for suggestions. Text set by
                // onUrlChanged (which happens only without focus) and emptied text send nothing.
                // What gets sent is a message 1 carrying the text to the suggestion view's
                // handler.
                if (urlInput.hasFocus() && s.length() > 0) {
                    Message.obtain(suggestView.handler, 1, s.toString()).sendToTarget();
                }
            }
        });
        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also covers the Enter key, so both Enter and the keyboard's Go action
                // submit. The trimmed text goes to submitUrl, which drops empty input.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_NULL) {
                    submitUrl(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // The static sizes keep these values until setOrientation measures again.
        measureScreen();
        downloadsPanel = (DownloadListView) activity.findViewById(R.id.downloads_panel);
        tabBar = (DownloadTabBar) activity.findViewById(R.id.download_tab_bar);
        // The bar works its downloads through the controller and reports its tab choices back to
        // this presenter through showAllTasks, showPausedTasks and showDownloadingTasks.
        tabBar.downloadManager = (BrowserController) controller;
        tabBar.downloadPanel = this;
        tabBar.resetTabs();
        new PageVideoListener(activity, this, activity.findViewById(R.id.find_videos));
    }

    private void measureScreen() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // On a 1080 × 1920 portrait screen this sets screenWidth, SCREEN_WIDTH and contentWidth to
        // 1080, PAGE_WIDTH to 540, PAGE_HEIGHT to 960 and layoutType to 0.
        screenWidth = SCREEN_WIDTH = contentWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The status bar height is looked up by resource name. An id of 0 means the dimension is
        // absent, and the height is then taken as 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        PAGE_WIDTH = screenWidth / 2;
        PAGE_HEIGHT = screenHeight / 2;
        layoutType = metrics.widthPixels > metrics.heightPixels ? 1 : 0;
    }

    /** The bar under the page: forward, the tabs panel, a new tab, the history and the page menu. */
    private void bindControls() {
        // One listener serves all five buttons and dispatches on the clicked view's id. Forward
        // and tabs need the controller and do nothing without it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.bar_forward) {
                    if (browser != null) {
                        // Forward goes through the controller, not through this class's goForward.
                        browser.goForward();
                    }
                } else if (id == R.id.bar_tabs) {
                    if (browser != null) {
                        browser.showTabs();
                    }
                } else if (id == R.id.bar_new_tab) {
                    newTab();
                } else if (id == R.id.bar_history) {
                    onShowHistory();
                } else if (id == R.id.bar_menu) {
                    showMenu(v);
                }
            }
        };
        for (int id : new int[]{R.id.bar_forward, R.id.bar_tabs, R.id.bar_new_tab, R.id.bar_history, R.id.bar_menu}) {
            activity.findViewById(id).setOnClickListener(listener);
        }
    }

    /** The page menu for the current page: the full card over a web page, the short one over the home page. */
    private void showMenu(View anchor) {
        // Without the controller, no menu opens.
        if (browser == null) {
            return;
        }
        PageItem tab = currentTab();
        // The short card is shown when there is no tab or when updateHomeState reports the home
        // page. In that case a tab of null is passed on as it is.
        if (tab == null || tab.updateHomeState()) {
            new AccountCardView(activity, activity, incognito, browser, layoutType == 1, tab).showAt(anchor);
            return;
        }
        ActionCardView card = new ActionCardView(activity, activity, incognito, browser, tab);
        // The card gets the page's address and title. Any toggle in it reloads the current tab.
        card.itemId = tab.getUrl();
        card.itemTitle = tab.getTitle();
        card.toggleListener = new ActionCardView.OnToggleListener() {
            @Override
            public void onToggled(boolean on) {
                reloadTab();
            }
        };
        card.showAt(anchor);
    }

    /** Tells the user about a download, by the name it is shown under. */
    private void toastDownload(int message, DownloadInfo info) {
        // An empty title falls back to the name FileUtils2 derives from the file name. The message
        // is a string resource whose one placeholder takes that name.
        String name = TextUtils.isEmpty(info.mTitle) ? FileUtils2.getDisplayName(info.mFileName) : info.mTitle;
        DialogManager.showToast(activity, activity.getString(message, name));
    }

    /** The home page is shown while the current tab shows no web page. */
    private void updateHome() {
        PageItem tab = currentTab();
        // updateHomeState is asked again on every call. The home view is touched only when its
        // visibility actually has to change.
        boolean home = tab == null || tab.updateHomeState();
        if (homeView.homeVisible != home) {
            homeView.setHomeVisible(home);
        }
    }

    /**
     * The playlist is read fresh each time, so a tab switch made elsewhere is seen at once.
     * Returns null when there is no controller, no playlist or no current tab.
     */
    private PageItem currentTab() {
        Playlist playlist = getPlaylist();
        return playlist == null ? null : playlist.currentTab;
    }

    @Override
    public PageItem getCurrentTab() {
        return currentTab();
    }

    @Override
    public boolean canGoBack() {
        PageItem tab = currentTab();
        return tab != null && tab.pager.canGoBack();
    }

    @Override
    public void clearCache() {
        PageItem tab = currentTab();
        if (tab != null && tab.getWebView() != null) {
            tab.getWebView().clearCache(true);
        }
    }

    @Override
    public void closeTab() {
        Playlist playlist = getPlaylist();
        PageItem tab = currentTab();
        // Without a current tab nothing is removed. A current tab also implies a playlist, so the
        // playlist is known to be non-null below.
        if (tab == null) {
            return;
        }
        // The removed tab goes to onTabRemoved. If it was the last tab, a blank non-private tab is
        // added so there is always one to show. Then whichever tab the playlist now holds as
        // current is switched to.
        playlist.onTabRemoved(playlist.removeTab(tab));
        if (playlist.getTabCount() == 0) {
            playlist.addBlankTab(false);
        }
        playlist.switchToTab(playlist.currentTab, false, null);
    }

    @Override
    public void dispatchTouch(MotionEvent event) {
    }

    @Override
    public void exit() {
        activity.finish();
    }

    @Override
    public void goBack() {
        PageItem tab = currentTab();
        if (tab != null) {
            tab.pager.goBack();
        }
    }

    @Override
    public void goForward() {
        PageItem tab = currentTab();
        // Going forward needs the tab's web view, which pager.goForward takes. A tab without one
        // stays where it is.
        BrowserWebView view = tab == null ? null : tab.getWebView();
        if (view != null) {
            tab.pager.goForward(view);
        }
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    public boolean isTablet() {
        // The mask keeps only the size bits of screenLayout, so large and extra-large screens
        // count as tablets.
        return (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void newTab() {
        Playlist playlist = getPlaylist();
        if (playlist != null) {
            // The new tab is private when PageItem is in private mode, unlike the blank tabs that
            // closeTab and leave add.
            playlist.addBlankTab(PageItem.isPrivateMode());
        }
    }

    @Override
    public void normalizeUrl(String url) {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onCustomViewShown(View view) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onDownloadDone(DownloadInfo info) {
    }

    @Override
    public void onDownloadStart(String url, String fileName, int type, long size, int flags, DownloadInfo info) {
        // called as a download has ended: its status tells whether the file came whole
        if (flags != 200) {
            // Any status other than 200 counts as failed and shows the failure toast, naming the
            // download by its title or file name.
            onDownloadFailed(info);
            return;
        }
        // Only a status of 200 gets here. This toast names the download by fileName, not by the
        // title that toastDownload would use.
        DialogManager.showToast(activity, activity.getString(R.string.toast_download_done, fileName));
    }

    @Override
    public void onLayout() {
    }

    @Override
    public void onMeasure() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPageFinished(String url) {
        setLoading(false);
        onUrlChanged(url);
    }

    @Override
    public void onPageStarted(String url) {
        setLoading(true);
        onUrlChanged(url);
        updateHome();
    }

    @Override
    public void onProgressChanged(BrowserWebView webView, int progress) {
        progressBar.setProgress(progress);
        // The bar stays shown below 100 and hides at 100, e.g. 40 keeps it visible. This overrides
        // whatever onPageStarted or onPageFinished set before.
        setLoading(progress < 100);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    @Override
    public void onStartup() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onTabSwitched() {
        PageItem tab = currentTab();
        // The container is emptied first, so only the new tab's pager is ever in it. With no tab,
        // it stays empty.
        webContainer.removeAllViews();
        if (tab == null) {
            return;
        }
        // Points the pager back at this presenter, so its UI calls come here.
        tab.pager.uiController = this;
        // A view can have only one parent, so the pager is taken out of its previous container
        // first. Otherwise addView would throw.
        if (tab.pager.getParent() instanceof ViewGroup) {
            ((ViewGroup) tab.pager.getParent()).removeView(tab.pager);
        }
        webContainer.addView(tab.pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        onUrlChanged(tab.getUrl());
        updateTitle(tab.getTitle(), false);
        updateHome();
        BrowserWebView view = tab.getWebView();
        // Progress is replayed from the tab's web view so the bar matches the new tab. A tab
        // without a web view counts as 100, which hides the bar.
        onProgressChanged(view, view == null ? 100 : view.progress);
    }

    @Override
    public void onTitleReceived(String title) {
        updateTitle(title, false);
    }

    @Override
    public void reloadTab() {
        stopOrReload(true);
    }

    @Override
    public void resolveUrl(String url) {
    }

    @Override
    public void restoreSession() {
    }

    @Override
    public void scrollTo(int x, int y) {
        View view = getCurrentView();
        if (view != null) {
            view.scrollTo(x, y);
        }
    }

    @Override
    public void setCallback(BookPresenter.Callback callback) {
        this.bitmapCallback = callback;
    }

    @Override
    public void showBookmarks() {
    }

    @Override
    public void showGeoPrompt(final String origin, final GeolocationPermissions.Callback callback, String message) {
        // the user is asked whether the page may have the location; a dismissed question denies it
        final ConfirmDialog dialog = new ConfirmDialog(activity, incognito);
        // When the message is empty, the origin becomes the dialog's title.
        dialog.setTitle(TextUtils.isEmpty(message) ? origin : message);
        dialog.setMessage(activity.getString(R.string.geo_prompt, origin));
        // A one-element array lets the Allow handler mark the grant for the dismiss listener,
        // which runs on every close. So the callback is told exactly once: granted by Allow,
        // denied by Deny, back or any other dismissal. The last argument false means the answer is
        // not remembered.
        final boolean[] allowed = new boolean[1];
        dialog.setPositiveButton(R.string.permission_allow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowed[0] = true;
                callback.invoke(origin, true, false);
                DialogManager.dismiss(dialog);
            }
        });
        dialog.setNegativeButton(R.string.permission_deny, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.dismiss(dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!allowed[0]) {
                    callback.invoke(origin, false, false);
                }
                // Cleared only if this is still the current question, so a newer question opened
                // meanwhile keeps its reference.
                if (geoDialog == dialog) {
                    geoDialog = null;
                }
            }
        });
        geoDialog = dialog;
        DialogManager.show(dialog);
    }

    @Override
    public void startDownload(DownloadInfo info) {
    }

    @Override
    public void stopTab() {
        stopOrReload(false);
    }

    @Override
    public void toBaseUrl(String url) {
    }

    @Override
    public void updateTabsUrl(String url, boolean flag) {
        PageItem tab = currentTab();
        // Only the current tab's bookmark flag changes, and only when the address matches its own
        // exactly.
        if (tab != null && url != null && url.equals(tab.getUrl())) {
            tab.setBookmarked(flag);
        }
    }

    @Override
    public String getLabel(Context context) {
        return title;
    }

    @Override
    public void openItem(PageItem item, boolean flag) {
        Playlist playlist = getPlaylist();
        if (playlist != null) {
            playlist.switchToTab(item, flag, null);
        }
    }

    @Override
    public void submitUrl(String url) {
        // Null or empty text is dropped here, so pressing Enter on an empty bar does nothing.
        if (controller != null && !TextUtils.isEmpty(url)) {
            controller.submitUrl(url);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not move when
        // loading starts or stops.
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setIcon(Bitmap icon, int type) {
    }

    @Override
    public int getViewMode() {
        return layoutType;
    }

    @Override
    public void setEnabled(boolean enabled) {
        urlInput.setEnabled(enabled);
    }

    @Override
    public void setTitleAndUrl(String title, String url) {
        updateTitle(title, false);
        onUrlChanged(url);
    }

    @Override
    public View getContentView() {
        return webContainer;
    }

    @Override
    public Bitmap getPageThumbnail(BookPresenter.Callback callback) {
        PageItem tab = currentTab();
        Bitmap bitmap = tab == null ? null : tab.getThumbnail();
        // The tab's own thumbnail is used first, then the given callback's DEFAULT picture. The
        // result is null when neither exists.
        return bitmap != null || callback == null ? bitmap : callback.getBitmap(BitmapType.DEFAULT);
    }

    @Override
    public void onSearchRequested(String query) {
    }

    @Override
    public void setTheme(int theme) {
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    @Override
    public void onLinkClicked(String url) {
    }

    @Override
    public DownloadReceiver getDownloadReceiver() {
        return browser == null ? null : browser.downloadHelperRef;
    }

    @Override
    public void onNavigateBack(String url) {
    }

    @Override
    public void handleCustomScheme(String url, boolean flag) {
    }

    @Override
    public View getCurrentView() {
        PageItem tab = currentTab();
        return tab == null ? null : tab.getWebView();
    }

    @Override
    public void onPageChanged() {
    }

    @Override
    public void onUrlResolved(String url) {
        submitUrl(url);
    }

    @Override
    public void hideToolbar() {
        urlInput.setVisibility(View.GONE);
    }

    @Override
    public void refreshHeader() {
    }

    @Override
    public void setSearchMode(boolean enabled) {
    }

    @Override
    public void scrollToTop() {
        View view = getCurrentView();
        if (view != null) {
            view.scrollTo(0, 0);
        }
    }

    @Override
    public void recoverHistory() {
    }

    @Override
    public void scrollToBottom() {
        View view = getCurrentView();
        // Only a WebView can page down. Passing true jumps to the bottom instead of moving one
        // page.
        if (view instanceof WebView) {
            ((WebView) view).pageDown(true);
        }
    }

    @Override
    public void refreshAll() {
    }

    @Override
    public void showToolbar() {
        urlInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // handleBack returns false when there is no full screen to leave and no history to step
        // back through; only then does the screen finish.
        if (!handleBack()) {
            activity.finish();
        }
    }

    @Override
    public void updateToolbar() {
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public Playlist getPlaylist() {
        return controller == null ? null : controller.getPlaylist();
    }

    @Override
    public void stopOrReload(boolean reload) {
        PageItem tab = currentTab();
        if (tab == null) {
            return;
        }
        // A reload goes to the tab itself. Stopping needs the web view, and it hides the bar at
        // once rather than waiting for a finish event.
        if (reload) {
            tab.reload();
        } else if (tab.getWebView() != null) {
            tab.getWebView().stopLoading();
            setLoading(false);
        }
    }

    @Override
    public void addPopup(BundleConfig config) {
    }

    @Override
    public void handleUrlScheme(String url) {
    }

    @Override
    public void setNightMode(boolean enabled) {
        PageItem.setNightMode(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        webContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
    }

    @Override
    public boolean handleLongClick(View view, WebView.HitTestResult result) {
        return false;
    }

    @Override
    public void shouldOverrideUrl(WebView webView, String url) {
    }

    @Override
    public void showUrl(String state) {
        homeView.setScreenOrientation(state);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Taking down full screen here tells the video's callback before the screen goes.
        hideCustomView();
    }

    @Override
    public void showPage(String url, boolean flag) {
        // A non-empty address loads through submitUrl. An empty one opens the address editor with
        // an empty bar instead.
        if (!TextUtils.isEmpty(url)) {
            submitUrl(url);
        } else {
            showUrlEditor(null);
        }
    }

    @Override
    public boolean handleBack() {
        // Back first leaves full screen, then steps back in the tab's history. Each step consumes
        // the press on its own.
        if (isCustomViewShowing()) {
            hideCustomView();
            return true;
        }
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    /** A screen this one started came back with OK: the permission settings (4104, 4105) or the settings (4113, 4114). */
    @Override
    public void onActivityResult(int requestCode, int resultCode) {
        switch (requestCode) {
            case 4104:
            case 4105:
                PermissionHelper.onSettingsResult(activity, requestCode);
                break;
            case 4113:
            case 4114:
                // The page is refreshed only when there is a tab with an address and a controller.
                // Message 2 goes to the work handler either way.
                PageItem tab = currentTab();
                if (tab != null && browser != null && !TextUtils.isEmpty(tab.getUrl())) {
                    ServiceHandler.getInstance().refreshPage(tab.getUrl(), browser);
                }
                ProcessInitHelper.getInstance(activity).workHandler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUrl(String url) {
        onUrlChanged(url);
    }

    @Override
    public void setOrientation(boolean portrait) {
        // layoutType and the sizes are derived again from the display metrics' width against
        // height, so the portrait flag itself is not needed here.
        measureScreen();
    }

    @Override
    public void setup() {
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onDownloadFailed(DownloadInfo info) {
        toastDownload(R.string.toast_download_failed, info);
    }

    @Override
    public void onDownloadMissing(DownloadInfo info) {
        toastDownload(R.string.toast_download_missing, info);
    }

    @Override
    public void refresh() {
        refreshToolbar(false);
    }

    @Override
    public void refreshUi() {
        refreshToolbar(false);
    }

    @Override
    public void startSearch(String text, boolean forceSearch) {
        showUrlEditor(text);
    }

    @Override
    public void onUrlSubmitted() {
        // Focus is dropped first, because onUrlChanged leaves the text alone while the bar has
        // focus. Only then can the tab's address be written back.
        urlInput.clearFocus();
        suggestView.setVisibility(View.GONE);
        PageItem tab = currentTab();
        onUrlChanged(tab == null ? null : tab.getUrl());
    }

    @Override
    public void prepareSearch() {
    }

    @Override
    public String getSearchUrlTemplate(Context context) {
        return ServerChannelProvider.getInstance(context).getSearchUrl(context);
    }

    @Override
    public void onUrlChanged(String url) {
        updateHome();
        // Text the user is typing is never overwritten. Native pages and a null address show an
        // empty bar.
        if (!urlInput.hasFocus()) {
            urlInput.setText(url == null || StringHelper.isNativePage(url) ? "" : url);
        }
    }

    @Override
    public void onTabReset() {
        refreshToolbar(false);
    }

    @Override
    public void updateTitle(String title, boolean flag) {
        this.title = title;
        titleView.setText(title);
    }

    @Override
    public void onHistoryAdded(String url, String title) {
    }

    @Override
    public void handleSpecialUrl(String url) {
        // a web or native page loads in the current tab; any other address goes to the app that takes it
        if (URLUtil.isNetworkUrl(url) || StringHelper.isNativePage(url)) {
            PageItem tab = currentTab();
            if (tab != null) {
                tab.loadUrl(url);
            }
            return;
        }
        try {
            // BROWSABLE limits the target to apps that accept links from a browser. When none
            // does, the address is dropped without a message.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE));
        } catch (ActivityNotFoundException e) {
        }
    }

    /** Where the address editing was started from, as the suggestions panel keeps it. */
    @Override
    public void setEditState(String state) {
        suggestView.setInputNavFromSourch(state);
    }

    @Override
    public void showUrlEditor(String url) {
        // If the bar is not yet focused, setting the text before requesting focus keeps the text
        // watcher from sending it for suggestions. selectAll makes the next keystroke replace it.
        urlInput.setText(url == null ? "" : url);
        urlInput.requestFocus();
        urlInput.selectAll();
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        setLoading(loading);
    }

    @Override
    public void onRequestFocus() {
    }

    @Override
    public boolean onContextMenu(View view, WebView.HitTestResult result) {
        // a long press on a link or a picture: open it in a new tab, or copy its address
        int type = result == null ? WebView.HitTestResult.UNKNOWN_TYPE : result.getType();
        final String target = result == null ? null : result.getExtra();
        // A null result counts as unknown. Only links, image links and images with an address get
        // this menu. Returning false leaves every other press to the caller.
        if (TextUtils.isEmpty(target) || (type != WebView.HitTestResult.SRC_ANCHOR_TYPE
                && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE && type != WebView.HitTestResult.IMAGE_TYPE)) {
            return false;
        }
        CharSequence[] items = {activity.getString(R.string.open_in_new_tab), activity.getString(R.string.copy_link)};
        new AlertDialog.Builder(activity).setTitle(target).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Playlist playlist = getPlaylist();
                    if (playlist != null) {
                        // Item 0 opens the address in a new tab from the current one, which is
                        // private when PageItem is in private mode.
                        playlist.openTab(currentTab(), target, true, PageItem.isPrivateMode(), false, true);
                    }
                } else {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        // The address serves as both the clip's label and its text.
                        clipboard.setPrimaryClip(ClipData.newPlainText(target, target));
                        DialogManager.showToast(activity, activity.getString(R.string.toast_copied));
                    }
                }
            }
        }).show();
        return true;
    }

    @Override
    public void showTabs(TabsPanel.State state) {
        this.tabsState = state;
        Playlist playlist = getPlaylist();
        if (playlist == null) {
            return;
        }
        // Inflated only once, into the activity's content root. attachToRoot is false, so the
        // panel is added by hand, and later calls reuse it.
        if (panel == null) {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            panel = (TabbedPanelView) activity.getLayoutInflater().inflate(R.layout.view_tabbed_panel, root, false);
            panel.activity = activity;
            panel.callbackTarget = this;
            root.addView(panel);
        }
        // The model and the bitmap callback are set again on every opening, so a playlist or
        // callback changed since the last time is picked up.
        panel.dataModel = playlist;
        playlist.bitmapProvider = bitmapCallback;
        panel.firstPage.setup(this, playlist, panel);
        panel.setVisibility(View.VISIBLE);
        panel.resetAll();
        // The panel listener is told only after the panel is visible and reset.
        new BookPresenterPanelListener(this).onShown();
    }

    @Override
    public void updateTabThumbnail(int index) {
        // Nothing is refreshed before the panel has first been shown.
        if (panel != null) {
            panel.firstPage.refreshItem(index);
        }
    }

    /** The controller has taken the tabs' pictures. */
    @Override
    public void onTabsShown() {
        new BookPresenterLoadListener(this).onFinished();
    }

    static void finishBookLoad(BookPresenter presenter) {
        // The panel is redrawn once the tabs' pictures are in. A panel that was never opened is
        // skipped.
        if (presenter.panel != null) {
            presenter.panel.resetAll();
        }
    }

    /** The tabs panel has come or gone: the page under it goes on only when asked to. */
    static void resumeReading(BookPresenter presenter, boolean resume) {
        // With no current tab, nothing is paused or resumed.
        PageItem tab = presenter.currentTab();
        if (tab == null) {
            return;
        }
        if (resume) {
            tab.resume();
        } else {
            tab.pause();
        }
    }

    /** Shows the normal tab at the index, as chosen in the tabs panel. */
    public void showPage(int index, boolean fromUser) {
        // The panel hides even when the index is out of range, and then no tab changes; e.g. index
        // 3 with three tabs only hides it.
        hidePanel();
        Playlist playlist = getPlaylist();
        if (playlist != null && index >= 0 && index < playlist.tabs.size()) {
            playlist.switchToTab(playlist.tabs.get(index), fromUser, null);
        }
    }

    private void hidePanel() {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageChosen(Bitmap bitmap, int position) {
        // The chosen position goes to a page listener. The bitmap is not passed on.
        new BookPresenterPageListener(this, position).onComplete();
    }

    /** The last tab was closed in the panel. */
    @Override
    public void onEmpty() {
        leave();
    }

    /** The bar's downloads tab: the downloads in progress, over the page. */
    @Override
    public void showAllTasks(DownloadInfo info) {
        downloadsPanel.setVisibility(View.VISIBLE);
    }

    /** The bar's files tab: the finished downloads, in the download manager. */
    @Override
    public void showPausedTasks(DownloadInfo info) {
        downloadsPanel.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, DownloadActivity.class));
    }

    /** The bar's page tab. */
    @Override
    public void showDownloadingTasks() {
        downloadsPanel.setVisibility(View.GONE);
    }

    /** Whether the page shows, with no downloads over it. */
    @Override
    public boolean isShowing() {
        return downloadsPanel.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onNavigationReset() {
    }

    @Override
    public void refreshToolbar(boolean flag) {
        PageItem tab = currentTab();
        onUrlChanged(tab == null ? null : tab.getUrl());
    }

    @Override
    public void onExternalLinkHandled() {
    }

    @Override
    public void onDeepLinkAction() {
    }

    @Override
    public void onPageRemoved() {
    }

    @Override
    public void setCustomContent(View view) {
    }

    /** A page of the history or the saved pages goes among the home page's sites, as the page menu adds one. */
    @Override
    public void applyConfig(BundleConfig config) {
        if (browser != null) {
            browser.addBundle(config);
        }
    }

    @Override
    public void onDialogRequested() {
    }

    @Override
    public void onSearchRequested() {
    }

    @Override
    public void onTextSelected(String text) {
    }

    @Override
    public void onCloseWindow() {
        // Closes the current tab by the same path as closeTab, including the blank tab added when
        // it was the last.
        closeTab();
    }

    @Override
    public void onShowHistory() {
        // the history list, as the home page's site grid opens it
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(MediaPickerActivity.EXTRA_INDEX, 1);
        activity.startActivity(intent);
    }

    /** The page menu's action row: the downloads list, as the screen's downloads button opens it. */
    @Override
    public void handleAction() {
        activity.startActivity(new Intent(activity, DownloadActivity.class));
    }

    @Override
    public void onPageLoadFinished(WebView view, String url) {
    }

    @Override
    public void onNavigationStateChanged(String url) {
    }

    @Override
    public void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback, String title) {
        showGeoPrompt(origin, callback, title);
    }

    @Override
    public void setGeolocationPromptVisible(boolean visible) {
        // Passing true does nothing. Passing false closes the open question, and its dismiss
        // listener then denies it.
        if (!visible && geoDialog != null) {
            DialogManager.dismiss(geoDialog);
        }
    }

    @Override
    public boolean isCustomViewShowing() {
        return customView != null;
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // While a view is already full screen, the new one is refused by telling its callback at
        // once that it was hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Stored before the view is added, so isCustomViewShowing and hideCustomView see it.
        customView = view;
        customViewCallback = callback;
        customViewContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        customViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCustomView() {
        // Does nothing when no view is full screen, so handleBack and onDestroy can call it in any
        // state.
        if (customView == null) {
            return;
        }
        customViewContainer.removeView(customView);
        customViewContainer.setVisibility(View.GONE);
        customView = null;
        // The callback is cleared after it is told, so a second hide does not tell it again.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    /** Shown while a full-screen video buffers. */
    @Override
    public View getVideoLoadingView() {
        // A new spinner is built on each call.
        return new ProgressBar(activity);
    }

    @Override
    public void leave() {
        Playlist playlist = getPlaylist();
        // When the panel has emptied the playlist, a blank non-private tab is added. Otherwise the
        // current tab is shown again. The panel is hidden in both cases.
        if (playlist != null && playlist.getTabCount() == 0) {
            playlist.addBlankTab(false);
        } else if (playlist != null) {
            playlist.switchToTab(playlist.currentTab, false, null);
        }
        hidePanel();
    }

    @Override
    public void onForwardNavigated() {
        // Runs the whole tab-switch refresh again: the container, address, title, home view and
        // progress.
        onTabSwitched();
    }
}
