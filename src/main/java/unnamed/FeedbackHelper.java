/*
 * Starts FeedbackActivity on top of the calling activity, with no extras passed to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import ui.FeedbackActivity;

/** Opens the feedback form. */
public final class FeedbackHelper {
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
