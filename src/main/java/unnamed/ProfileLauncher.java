package unnamed;

import android.app.Activity;

/** The settings screen's version row: takes the user to the app's page in the store for the newest version. */
public final class ProfileLauncher {
    public static void launch(Activity activity) {
        FeedbackDialogFragment.openAppStore(activity);
    }
}
