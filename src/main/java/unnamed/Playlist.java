package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/** The browser's tabs: the normal and the incognito ones, and the current tab. */
public final class Playlist {
    public static final String idsKey = "ids";
    public static final String currentKey = "current";
    public static long nextId = 1L;

    private final Activity activity;
    private final WebChromeListener listener;
    public final List<PageItem> tabs = new ArrayList<>();
    public final List<PageItem> incognitoTabs = new ArrayList<>();
    public PageItem currentTab;
    public DownloadCallback view;
    /** Gives the picture of the current page for the tabs panel. */
    public BookPresenter.Callback bitmapProvider;
    /** Told when the panel switches between day and night colours. */
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onThemeChanged(boolean night);
    }

    public Playlist(Activity activity, WebChromeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private List<PageItem> listOf(PageItem tab) {
        return tab.incognito ? incognitoTabs : tabs;
    }

    /** Opens the url in a new tab (newTab, or when there is no tab yet), else in the current tab. */
    public PageItem openTab(PageItem parent, String url, boolean select, boolean incognito, boolean external, boolean newTab) {
        PageItem tab = currentTab;
        if (newTab || tab == null || tab.incognito != incognito) {
            tab = new PageItem(activity, listener, nextId++, incognito);
            int index = parent == null ? -1 : listOf(parent).indexOf(parent);
            List<PageItem> list = incognito ? incognitoTabs : tabs;
            list.add(index >= 0 && parent.incognito == incognito ? index + 1 : list.size(), tab);
        }
        tab.openedExternally = external;
        if (select || currentTab == null) {
            switchToTab(tab, false, null);
        }
        if (!TextUtils.isEmpty(url)) {
            tab.loadUrl(url);
        }
        return tab;
    }

    public PageItem addBlankTab(boolean incognito) {
        return openTab(null, null, true, incognito, false, true);
    }

    /** Makes the tab the current one, loading the url in it when one is given. */
    public void switchToTab(PageItem tab, boolean fromUser, String url) {
        if (tab == null) {
            return;
        }
        PageItem old = currentTab;
        currentTab = tab;
        PageItem.setPrivateMode(tab.incognito);
        if (old != null && old != tab) {
            old.pause();
        }
        tab.resume();
        if (!TextUtils.isEmpty(url)) {
            tab.loadUrl(url);
        }
        if (view != null) {
            view.onTabSwitched();
        }
    }

    /** Removes the tab and destroys it; answers its index in its list, -1 if it was not there. */
    public int removeTab(PageItem tab) {
        List<PageItem> list = listOf(tab);
        int index = list.indexOf(tab);
        if (index >= 0) {
            list.remove(index);
            tab.destroy();
        }
        return index;
    }

    /** After a removal at the index: a removed current tab gives way to the tab at its place, or the one before. */
    public void onTabRemoved(int index) {
        if (currentTab != null && (tabs.contains(currentTab) || incognitoTabs.contains(currentTab))) {
            return;
        }
        List<PageItem> list = currentTab != null && currentTab.incognito && !incognitoTabs.isEmpty() ? incognitoTabs : tabs;
        currentTab = list.isEmpty() ? null : list.get(Math.max(0, Math.min(index, list.size() - 1)));
    }

    /** Closes the normal tab at the index, as the tabs panel removes it. */
    public void removePage(int index) {
        if (index >= 0 && index < tabs.size()) {
            onTabRemoved(removeTab(tabs.get(index)));
        }
    }

    /** The panel can be left back to the browser only when there is a tab to show. */
    public boolean canLeave() {
        return currentTab != null && getTabCount() > 0;
    }

    public Bitmap getCurrentBitmap() {
        return bitmapProvider == null ? null : bitmapProvider.getBitmap(BookPresenter.BitmapType.CURRENT);
    }

    public void addItem(PageItem tab) {
        listOf(tab).add(tab);
    }

    /** A new tab showing the same address. */
    public PageItem copyItem(PageItem tab) {
        PageItem copy = new PageItem(activity, listener, nextId++, tab.incognito);
        copy.loadUrl(tab.getUrl());
        return copy;
    }

    public int getTabCount() {
        return tabs.size() + incognitoTabs.size();
    }

    public ArrayList<PageItem> getAllTabs() {
        ArrayList<PageItem> all = new ArrayList<>(tabs);
        all.addAll(incognitoTabs);
        return all;
    }

    public WebView getCurrentWebView() {
        return currentTab == null ? null : currentTab.getWebView();
    }

    /** Keeps the normal tabs (ids, each tab's state under its id) and the current one. */
    public void saveState(Bundle state) {
        long[] ids = new long[tabs.size()];
        for (int i = 0; i < ids.length; i++) {
            PageItem tab = tabs.get(i);
            ids[i] = tab.id;
            state.putBundle(Long.toString(tab.id), tab.saveState());
        }
        state.putLongArray(idsKey, ids);
        if (currentTab != null) {
            state.putLong(currentKey, currentTab.id);
        }
    }

    public static boolean isAvailable(long id, Bundle state) {
        Bundle item = state.getBundle(Long.toString(id));
        return item != null && !TextUtils.isEmpty(item.getString(PageItem.KEY_URL));
    }

    public static boolean isSkipped(long id, Bundle state) {
        Bundle item = state.getBundle(Long.toString(id));
        return item == null || item.getBoolean(PageItem.KEY_INCOGNITO);
    }

    /** A tab made again from its saved state, added to the tabs. */
    public PageItem createItem(Bundle state, String url, boolean select, boolean restore, boolean incognito, boolean external) {
        PageItem tab = new PageItem(activity, listener, nextId++, incognito);
        tab.openedExternally = external;
        listOf(tab).add(tab);
        if (restore && !TextUtils.isEmpty(url)) {
            tab.loadUrl(url);
        }
        if (select) {
            switchToTab(tab, false, null);
        }
        return tab;
    }
}
