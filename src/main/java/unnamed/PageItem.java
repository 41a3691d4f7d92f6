/*
 * Wraps one browser tab around a TabPager whose current web view does the loading. Most methods
 * look that view up again and do nothing, or answer null or false, when there is none. Private and
 * night mode are static, so all tabs share them, and Playlist sets private mode on each tab
 * switch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;

/** A browser tab: its pager of web views, its address and title, thumbnail and bookmark state. */
public final class PageItem {
    static final String KEY_URL = "url";
    static final String KEY_TITLE = "title";
    static final String KEY_INCOGNITO = "incognito";
    private static boolean privateMode;
    private static boolean nightMode;

    /**
     * The id is handed out by Playlist and keys the tab's saved state.
     */
    public final long id;
    public final TabPager pager;
    public final boolean incognito;
    public boolean openedExternally;
    public boolean thumbnailChanged;
    private boolean bookmarked;
    private boolean paused;
    private boolean homeShown = true;
    private Bitmap thumbnail;

    public PageItem(Context context, WebChromeListener listener, long id, boolean incognito) {
        this.id = id;
        this.incognito = incognito;
        pager = new TabPager(context, listener);
        // Gives the pager a first web view, so a fresh tab has one to load into.
        pager.addWebView(pager.createWebView(), null, true);
    }

    public static boolean isPrivateMode() {
        return privateMode;
    }

    public static void setPrivateMode(boolean on) {
        privateMode = on;
    }

    public static boolean isNightMode() {
        return nightMode;
    }

    public static void setNightMode(boolean on) {
        nightMode = on;
    }

    public BrowserWebView getWebView() {
        return pager.getCurrentView();
    }

    public void loadUrl(String url) {
        BrowserWebView view = getWebView();
        if (view != null && !TextUtils.isEmpty(url)) {
            // Home state is decided before loading, from the requested address rather than the one
            // the view will later report.
            homeShown = StringHelper.isNativePage(url);
            view.loadUrl(url);
        }
    }

    public void reload() {
        BrowserWebView view = getWebView();
        if (view != null) {
            view.reload();
        }
    }

    public String getUrl() {
        BrowserWebView view = getWebView();
        return view == null ? null : view.getUrl();
    }

    public String getTitle() {
        BrowserWebView view = getWebView();
        return view == null ? null : view.getTitle();
    }

    /** The host shown for the tab when it has one. */
    public String getLabel() {
        return StringHelper.getDisplayHost(getUrl());
    }

    public boolean isLoading() {
        BrowserWebView view = getWebView();
        // The tab counts as loading until progress reaches 100; onLoadFinished forces it there.
        return view != null && view.progress < 100;
    }

    /** A tab that has loaded no page yet. */
    public boolean isNewTab() {
        return TextUtils.isEmpty(getUrl());
    }

    /** Whether the tab shows the home page, that is no web page. */
    public boolean updateHomeState() {
        String url = getUrl();
        // An empty address counts as home, so a tab that has loaded nothing reports true.
        homeShown = TextUtils.isEmpty(url) || StringHelper.isNativePage(url);
        return homeShown;
    }

    public boolean shouldReport() {
        return !incognito && !isNewTab();
    }

    public void syncNavigation() {
        BrowserWebView view = getWebView();
        if (view != null) {
            view.pageLoadAborted = false;
        }
    }

    public void onLoadFinished() {
        BrowserWebView view = getWebView();
        if (view != null) {
            view.progress = 100;
            view.pageFinishedFlag = true;
        }
        thumbnailChanged = true;
    }

    public void resume() {
        paused = false;
        BrowserWebView view = getWebView();
        if (view != null) {
            view.onResume();
        }
    }

    public void pause() {
        paused = true;
        BrowserWebView view = getWebView();
        if (view != null) {
            view.onPause();
        }
    }

    /** Runs or stops the web views' timers as the tab is resumed or paused. */
    public void refresh() {
        BrowserWebView view = getWebView();
        if (view == null) {
            return;
        }
        // WebView timers are process-wide, so pausing them here stalls the timers of every web
        // view, not only this tab's.
        if (paused) {
            view.pauseTimers();
        } else {
            view.resumeTimers();
        }
    }

    /** Resumes the other views this tab keeps. */
    public void onResume() {
        // Unlike resume, this calls onResume on every view the pager holds and leaves the paused
        // flag as it is.
        for (BrowserWebView view : pager.webViews) {
            view.onResume();
        }
    }

    public void destroy() {
        pager.destroy();
        thumbnail = null;
    }

    public void captureThumbnail() {
        BrowserWebView view = getWebView();
        // A view not yet laid out has zero size, and a bitmap of zero width or height cannot be
        // made.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        // The thumbnail is half size in 16-bit colour: a 1080x1920 view gives a 540x960 bitmap,
        // and the 0.5 scale on the canvas fits the whole view into it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() / 2, view.getHeight() / 2, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(0.5f, 0.5f);
        view.draw(canvas);
        thumbnail = bitmap;
        thumbnailChanged = true;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isSaved() {
        return bookmarked;
    }

    public boolean canShare() {
        return !isNewTab() && !StringHelper.isNativePage(getUrl());
    }

    /**
     * Incognito tabs may be shared but never favorited; new tabs and native pages allow neither.
     */
    public boolean canFavorite() {
        return canShare() && !incognito;
    }

    /**
     * Playlist.saveState stores this bundle under the tab's id; isAvailable reads KEY_URL from it
     * and isSkipped reads KEY_INCOGNITO.
     */
    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putString(KEY_URL, getUrl());
        state.putString(KEY_TITLE, getTitle());
        state.putBoolean(KEY_INCOGNITO, incognito);
        return state;
    }
}
