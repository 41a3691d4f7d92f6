package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/** The browser's side of the video finder: offers the videos of the current tab's page in the video picker. */
public final class PageVideoListener implements VideoLoader.Listener, View.OnClickListener {
    private final Activity activity;
    private final DownloadCallback browser;
    private final View button;
    private final VideoLoader loader;

    public PageVideoListener(Activity activity, DownloadCallback browser, View button) {
        this.activity = activity;
        this.browser = browser;
        this.button = button;
        loader = new VideoLoader(activity);
        loader.listener = this;
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        BrowserWebView page = getPlayer();
        if (page != null) {
            loader.loadVideoPage(page, getUrl());
        }
    }

    @Override
    public String getUrl() {
        PageItem tab = browser.getCurrentTab();
        return tab == null || tab.getUrl() == null ? "" : tab.getUrl();
    }

    @Override
    public BrowserWebView getPlayer() {
        PageItem tab = browser.getCurrentTab();
        return tab == null ? null : tab.getWebView();
    }

    @Override
    public void onLoading() {
        button.setEnabled(false);
    }

    @Override
    public void onPrepare() {
        button.setEnabled(false);
    }

    @Override
    public void onReset() {
        button.setEnabled(true);
        button.setSelected(false);
    }

    @Override
    public void onToggle(boolean found) {
        button.setSelected(found);
    }

    @Override
    public void onMessage(String text) {
        DialogManager.showToast(activity, text);
    }

    @Override
    public void onEmpty() {
        onReset();
        DialogManager.showToast(activity, activity.getString(R.string.picker_no_video));
    }

    @Override
    public void onVideos(List<VideoInfo> list) {
        button.setEnabled(true);
        DialogManager.showDialog(new VideoPickerDialog(activity, list, browser));
    }

    /** A list of the page's videos at that address: it is fetched, and its answer comes to onResult. */
    @Override
    public void onUrl(String url, boolean auto) {
        new Thread(new VideoLoader.ListFetcher(loader, url, getUrl())).start();
    }

    /** The list fetched for a page: its videos are checked and offered if that page still shows. */
    @Override
    public void onResult(String pageUrl, String body) {
        if (TextUtils.equals(pageUrl, getUrl())) {
            loader.dispatchVideos(VideoLoader.parseVideos(body));
        }
    }

    @Override
    public void onRefresh() {
        onClick(button);
    }
}
