/*
 * Holds a tab's web views in webViews, with currentIndex naming the one shown. setCurrentItem
 * attaches that view as a child and hides the others. Adding a view first destroys every view
 * after the current one, and loadInWebView also evicts the oldest once MAX_VIEWS is reached. When
 * goBack steps past a view's own history, it destroys that view and pushes its address to the
 * front of historyItems. buildHistory later pops that front address.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The pages of one tab: a row of web views of which one is shown, with the addresses dropped ahead kept. */
public final class TabPager extends FrameLayout {
    /** Most web views one tab keeps. */
    static final int MAX_VIEWS = 3;

    public interface UiController {
        void onForwardNavigated();
    }

    public final List<BrowserWebView> webViews = new ArrayList<>();
    public final List<String> historyItems = new ArrayList<>();
    /**
     * -1 means nothing is shown; getCurrentView returns null for any index out of range.
     */
    public int currentIndex = -1;
    public WebChromeListener listener;
    public UiController uiController;
    public boolean scrolling;
    public boolean dragging;
    public String keyword;

    public TabPager(Context context, WebChromeListener listener) {
        super(context);
        this.listener = listener;
    }

    public static boolean isFull(int count) {
        // Counts at or above the limit are full: 3 gives true and 2 gives false.
        return count >= MAX_VIEWS;
    }

    public boolean isAtLimit() {
        return isFull(webViews.size());
    }

    /** The address to open again in the view: the first one kept ahead. */
    public static String buildHistory(BrowserWebView view, List<String> items) {
        // Removes what it returns from the list, so goBack's latest address, inserted at index 0,
        // comes back first; an empty list gives null.
        return items.isEmpty() ? null : items.remove(0);
    }

    public void restoreHistory(BrowserWebView view, String url) {
        if (url != null) {
            view.loadUrl(url);
        }
    }

    public BrowserWebView createWebView() {
        BrowserWebView view = new BrowserWebView(getContext());
        // Each new view reports to the tab's listener.
        view.setController(listener);
        return view;
    }

    public BrowserWebView getCurrentView() {
        return currentIndex >= 0 && currentIndex < webViews.size() ? webViews.get(currentIndex) : null;
    }

    public int getCurrentWebViewHistoryIndex() {
        BrowserWebView view = getCurrentView();
        WebBackForwardList list = view == null ? null : view.copyBackForwardList();
        // -1 when there is no current view or no list; otherwise the position inside that view's
        // own back/forward list.
        return list == null ? -1 : list.getCurrentIndex();
    }

    /** Adds the view after the current one, dropping the views ahead; loads the url when one is given. */
    public void addWebView(BrowserWebView view, String url, boolean show) {
        // Removing forward views first puts the new one right after the current. With [A,B,C] and
        // current 0, B and C are destroyed and D makes [A,D], with current 1 if shown. When show
        // is false, currentIndex stays and the view is not added as a child.
        clearForwardViews();
        webViews.add(view);
        if (show) {
            currentIndex = webViews.size() - 1;
            setCurrentItem(currentIndex);
        }
        if (url != null) {
            view.loadUrl(url);
        }
    }

    public void appendWebView(BrowserWebView view) {
        // Unlike addWebView, it neither drops forward views nor attaches or shows the view.
        webViews.add(view);
    }

    public void detachWebView(BrowserWebView view) {
        int index = webViews.indexOf(view);
        if (index >= 0) {
            webViews.remove(index);
            removeView(view);
            // Keeps the index on a valid view. Removing the current view or one before it moves
            // the index back by one, but it never drops below 0.
            if (index <= currentIndex && currentIndex > 0) {
                currentIndex--;
            }
        }
    }

    public void destroyWebView(BrowserWebView view) {
        // Stops loading and clears the controller before destroying. It does not touch the list or
        // layout, so callers detach first.
        view.stopLoading();
        view.setController(null);
        view.destroy();
    }

    public void setCurrentItem(int index) {
        if (index < 0 || index >= webViews.size()) {
            return;
        }
        currentIndex = index;
        BrowserWebView view = webViews.get(index);
        // A view only becomes this layout's child here; it is taken out of another FrameLayout
        // first when it has one.
        if (view.getParent() != this) {
            if (view.getParent() instanceof FrameLayout) {
                ((FrameLayout) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Other views stay children but are GONE, so only the chosen one is drawn.
        for (BrowserWebView other : webViews) {
            other.setVisibility(other == view ? VISIBLE : GONE);
        }
    }

    /** Shows the current view again; false when there is none. */
    public boolean refreshCurrentView() {
        BrowserWebView view = getCurrentView();
        if (view == null) {
            return false;
        }
        setCurrentItem(currentIndex);
        return true;
    }

    public void notifyViewChanged() {
        BrowserWebView view = getCurrentView();
        if (view != null && listener != null) {
            // Replays the shown view's stored progress so the listener matches the view now on
            // screen.
            listener.onProgressChanged(view, view.progress);
        }
    }

    public void goForward(BrowserWebView view) {
        if (view.canGoForward()) {
            view.goForward();
        }
    }

    public boolean canGoBack() {
        BrowserWebView view = getCurrentView();
        // Back is possible within the view's history, or to an earlier view.
        return view != null && (view.canGoBack() || currentIndex > 0);
    }

    /** Back in the view's own history, else to the view before it, whose address is kept to come forward again. */
    public void goBack() {
        BrowserWebView view = getCurrentView();
        if (view == null) {
            return;
        }
        if (view.canGoBack()) {
            view.goBack();
        } else if (currentIndex > 0) {
            // With [A,B], current 1 and B at the start of its history, B's address goes to the
            // front of historyItems. B is destroyed, the index becomes 0 and A is shown.
            historyItems.add(0, view.getUrl());
            detachWebView(view);
            destroyWebView(view);
            setCurrentItem(currentIndex);
            notifyViewChanged();
        }
    }

    /** Loads the url in the given (preloaded) view, shown after the current one. */
    public void loadInWebView(BrowserWebView view, String url) {
        view.setController(listener);
        // At the limit the oldest view goes first. [A,B,C] with current 2 becomes [B,C] with
        // current 1, and adding D gives [B,C,D] with current 2.
        if (isAtLimit()) {
            BrowserWebView first = webViews.get(0);
            detachWebView(first);
            destroyWebView(first);
        }
        addWebView(view, url, true);
        notifyViewChanged();
    }

    /** The words searched in this tab. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void resetHistory() {
        historyItems.clear();
    }

    public void clearForwardViews() {
        // Removes from the end until the current view is last. Those indexes are above
        // currentIndex, so it stays put. With currentIndex -1, nothing is removed.
        while (webViews.size() > currentIndex + 1 && currentIndex >= 0) {
            BrowserWebView view = webViews.get(webViews.size() - 1);
            detachWebView(view);
            destroyWebView(view);
        }
    }

    public void destroy() {
        // Iterates over a copy because detachWebView removes from webViews.
        for (BrowserWebView view : new ArrayList<>(webViews)) {
            detachWebView(view);
            destroyWebView(view);
        }
        historyItems.clear();
        // Set explicitly because detachWebView stops decrementing at 0.
        currentIndex = -1;
    }
}
