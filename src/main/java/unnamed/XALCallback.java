package unnamed;

import android.content.Context;

/** What the update SDK asks the app: how often its dialog may show, where the official page is, how to download. */
public interface XALCallback {
    long getDialogPopupMinIntervalInMs();

    String getOfficialUrl();

    Downloader createDownloader();

    boolean isCurrentCanShowDialog(Context context);

    NoxReporter getNoxReporter();

    int getNotificationIconRes();
}
