/*
 * Declares the callbacks a browser component raises toward its host: page start and finish, URL
 * requests and resolution, search, tab selection and switching, session restore, header refresh
 * and icon or ad clicks. It also gives the host's Activity and the Playlist that holds the tabs.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public interface BrowserCallbackSource {
    void cacheThumbnail(String url, String title, Bitmap thumbnail);

    void onCustomViewShown(View view);

    void onPageFinished(String url);

    void onPageStarted(String url);

    void onRestart();

    void onUrlRequested(String url, boolean flag, String referrer);

    void refreshHeader();

    void stopOrReload(boolean reload);

    Playlist getPlaylist();

    void onNavigateBack(String url);

    void onSearchRequested(String query);

    void onStartup();

    void onTabSelected();

    void onTabSwitched();

    void onUrlResolved(String url);

    void restoreSession();

    void submitUrl(String url);

    Activity getActivity();

    void onHomeShown();

    void onIconClick(ImageView icon);

    void onAdViewClick();
}
