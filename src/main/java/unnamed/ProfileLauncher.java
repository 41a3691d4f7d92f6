package unnamed;

import android.app.Activity;

/** The settings screen's version row: takes the user to the app's page in the store for the newest version. */
public final class ProfileLauncher {
    /** What the update SDK asks the app, as the application hands it over on start. */
    public static XALCallback callback;

    public static void launch(android.content.Context context, XALCallback updateCallback) {
        callback = updateCallback;
    }

    /** The main screen's call on each return: the update check. */
    public static void launch() {
    }

    public static void launch(Activity activity) {
        FeedbackDialogFragment.openAppStore(activity);
    }
}
