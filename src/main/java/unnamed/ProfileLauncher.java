package unnamed;

import android.app.Activity;

/** The app's side of the update SDK: keeps the app's callback and opens the app's store page for the newest version. */
public final class ProfileLauncher {
    /** What the update SDK asks the app, as the application hands it over on start. */
    public static XALCallback callback;

    public static void launch(android.content.Context context, XALCallback updateCallback) {
        callback = updateCallback;
    }

    /** The main screen's call on each return: the SDK's update check. */
    public static void launch() {
    }

    public static void launch(Activity activity) {
        FeedbackDialogFragment.openAppStore(activity);
    }
}
