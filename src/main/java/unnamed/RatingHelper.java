package unnamed;

import android.content.Context;

/** Asks the user to rate the app: the count of pages read since is started again and the prompt shown. */
public final class RatingHelper {
    private RatingHelper() {
    }

    public static void reset(Context context) {
        Preferences.putInt(context, StringDecoder.decryptString(""), 0);
    }

    public static void showPrompt(Context context, int source) {
        FeedbackDialogFragment.Companion.showFeedbackFragment(context, String.valueOf(source));
    }
}
