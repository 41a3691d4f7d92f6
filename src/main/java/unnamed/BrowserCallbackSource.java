package unnamed;

import android.graphics.Bitmap;
import android.view.View;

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
}
