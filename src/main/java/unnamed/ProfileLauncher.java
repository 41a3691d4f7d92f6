package unnamed;

import android.app.Activity;

/**
 * The app's side of the update SDK, which is outside code: it keeps the callback the application hands over on start,
 * and the settings screen's version row takes the user to the app's page in the store for the newest version. The
 * SDK's update server can't be had, so the main screen's update check asks nobody.
 */
public final class ProfileLauncher {
    /** What the update SDK asks the app, as the application hands it over on start. */
    public static XALCallback callback;

    public static void launch(android.content.Context context, XALCallback updateCallback) {
        callback = updateCallback;
    }

    /** The main screen's call on each return: the SDK's update check, with no update server to ask. */
    public static void launch() {
    }

    public static void launch(Activity activity) {
        FeedbackDialogFragment.openAppStore(activity);
    }
}
