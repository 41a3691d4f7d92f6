/*
 * Guards a back-exit ad dialog with a time-based latch. requestInterstitial shows a BackExitDialog
 * when RewardAdLoader allows slot 6 and ads exist for its id, or else a toast. It then logs an
 * event chosen by view mode and records the time. While that time is nonzero, later requests only
 * refresh it and return false. onDismiss2 resets the time to zero, which opens the latch again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class InterstitialLoader implements BackExitDialog.DismissCallback {
    private Activity activity;
    private Context context;
    public BackExitDialog dialog;
    private long lastRequestTime = 0L;

    public InterstitialLoader(Context context) {
        this.context = context;
    }

    public final boolean requestInterstitial(Activity activity, DownloadCallback callback, boolean logOnly) {
        if (activity == null) {
            return false;
        } else {
            this.activity = activity;
            // logOnly logs an analytics event and returns false without touching the latch.
            if (logOnly) {
                Analytics.logEvent(StringDecoder.decryptString(""));
            } else {
                long now = System.currentTimeMillis();
                // Zero means no request is outstanding. The first request after construction or
                // after a dismissal takes this branch and returns true, even when only the toast
                // was shown.
                if (this.lastRequestTime == 0L) {
                    RewardAdLoader loader = RewardAdLoader.getInstance(this.context);
                    String adId = loader.getAdId(6);
                    if (loader.shouldLoad(6) && AdBootstrap.hasAdsFor(adId)) {
                        this.dialog = new BackExitDialog(activity, now, this);
                        DialogManager.show(this.dialog);
                    } else {
                        DialogManager.showToast(this.context, this.context.getText(2131558735), 0);
                    }

                    if (callback.getViewMode() == 0) {
                        Analytics.logEvent(StringDecoder.decryptString(""));
                    } else if (callback.getViewMode() == 1) {
                        Analytics.logEvent(StringDecoder.decryptString(""));
                    } else {
                        Analytics.logEvent(StringDecoder.decryptString(""));
                    }

                    this.lastRequestTime = now;
                    return true;
                } else {
                    this.lastRequestTime = now;
                }
            }

            return false;
        }
    }

    @Override
    public final void onDismiss2() {
        this.lastRequestTime = 0L;
    }
}
