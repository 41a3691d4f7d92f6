/*
 * Decides when to show the feedback dialog from stored preferences and a threshold read through
 * CloudApi, and offers dismissal and a showing check. The counting methods read an enabled flag
 * and a stored int whose nonzero value blocks prompting. They then either raise a stored count by
 * one or, once it reaches the threshold, show the dialog and track the event without raising it.
 * Later calls therefore show it again as long as the flags stay unchanged.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.content.Context;

public final class RatePromptHelper {

    private static final String PREF_KEY = StringDecoder.decryptString("");
    public static final Companion COMPANION = new Companion((byte) 0);

    public static final void checkAndPrompt(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
        // The threshold is read through CloudApi with 10 passed alongside the key.
        int readCountThreshold = CloudApi.Companion.getInt(StringDecoder.decryptString(""), 10);
        boolean isPromptEnabled = Preferences.getBoolean2(context, StringDecoder.decryptString(""), true);
        boolean hasRated = Preferences.getInt2(context, StringDecoder.decryptString("")) != 0;
        
        if (isPromptEnabled && !hasRated) {
            int readCount = Preferences.getInt2(context, StringDecoder.decryptString(""));
            // With a threshold of 10 and a stored count of 9, this call writes 10; the next call
            // sees 10 >= 10 and shows the dialog.
            if (readCount >= readCountThreshold) {
                FeedbackDialogFragment.Companion.showFeedbackFragment(context, 
                    StringDecoder.decryptString(""));
                Analytics.track(StringDecoder.decryptString(""), 
                    StringDecoder.decryptString(""));
            } else {
                Preferences.putInt(context, StringDecoder.decryptString(""), readCount + 1);
            }
        }
    }

    /**
     * Same gate as checkAndPrompt, with 2 passed to CloudApi, but it returns true only on the call
     * that shows the dialog. Starting from a count of 0 it takes three calls: 0 to 1, 1 to 2, then
     * the dialog.
     */
    public static final boolean shouldPrompt(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
        boolean isPromptEnabled = Preferences.getBoolean2(context, StringDecoder.decryptString(""), true);
        boolean hasRated = Preferences.getInt2(context, StringDecoder.decryptString("")) != 0;
        
        if (isPromptEnabled && !hasRated) {
            int threshold = CloudApi.Companion.getInt(StringDecoder.decryptString(""), 2);
            int currentCount = Preferences.getInt2(context, StringDecoder.decryptString(""));
            
            if (currentCount >= threshold) {
                FeedbackDialogFragment.Companion.showFeedbackFragment(context, 
                    StringDecoder.decryptString(""));
                Analytics.track(StringDecoder.decryptString(""), 
                    StringDecoder.decryptString(""));
                return true;
            } else {
                Preferences.putInt(context, StringDecoder.decryptString(""), currentCount + 1);
            }
        }
        return false;
    }

    public static final void showRateDialogIfNeeded(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
        boolean isPromptEnabled = Preferences.getBoolean2(context, StringDecoder.decryptString(""), true);
        boolean hasRated = Preferences.getInt2(context, StringDecoder.decryptString("")) != 0;
        
        // Shows only once the stored count reaches the fixed value 3; this method never raises the
        // count.
        if (isPromptEnabled && !hasRated && Preferences.getInt2(context, 
            StringDecoder.decryptString("")) >= 3) {
            FeedbackDialogFragment.Companion.showFeedbackFragment(context, "");
            Analytics.track(StringDecoder.decryptString(""), 
                StringDecoder.decryptString(""));
        }
    }

    /**
     * Only dismisses: it forwards to dismissFeedbackFragment and shows nothing.
     */
    public static final void showFeedbackDialog(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
        FeedbackDialogFragment.Companion.dismissFeedbackFragment(context);
    }

    /**
     * False for any context that is not a FragmentActivity; otherwise true exactly when a fragment
     * is registered under the looked-up tag.
     */
    public static final boolean isDialogShowing(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
        Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        boolean showing = false;
        if (activity != null) {
            Preconditions2.checkExpressionValueIsNotNull(activity.getSupportFragmentManager().beginTransaction(),
                    StringDecoder.decryptString(""));
            // 按标签查找反馈弹窗是否已添加
            if (activity.getSupportFragmentManager().findFragmentByTag(StringDecoder.decryptString("")) != null) {
                showing = true;
            }
        }
        return showing;
    }

    public static final void showDelayedDialog(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecoder.decryptString(""));
        // Falling back to the current time makes elapsedDays 0 when no first-use time is stored.
        long firstUseTime = Preferences.getLong2(context, StringDecoder.decryptString(""), 
            System.currentTimeMillis());
        // Integer division rounds down to whole days, so 36 hours gives 1.
        long elapsedDays = (System.currentTimeMillis() - firstUseTime) / 86400000L;
        int currentStage = Preferences.getInt2(context, StringDecoder.decryptString(""));
        boolean isPromptEnabled = Preferences.getBoolean2(context, StringDecoder.decryptString(""), true);

        if (isPromptEnabled) {
            // Stage 1 needs at least one full day. Stage 2 needs eight, because > 7 is applied to
            // rounded-down days: 7.5 days still gives 7 and is not enough.
            if (currentStage == 1 && elapsedDays >= 1) {
                FeedbackDialogFragment.Companion.showFeedbackFragment(context, "");
            }
            if (currentStage == 2 && elapsedDays > 7) {
                FeedbackDialogFragment.Companion.showFeedbackFragment(context, "");
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
