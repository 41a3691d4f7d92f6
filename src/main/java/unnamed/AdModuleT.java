/*
 * Loads and shows a MoPub full-screen interstitial for a request. load casts the config and
 * callback to LoadParams and LoadListener and executes a MoPubInterstitialLoader. startRequest
 * needs the current activity from ActivityTracker, builds the interstitial for the ticket unit,
 * and maps MoPub's callbacks onto the task's success, failure, shown, clicked and dismissed hooks.
 * Showing goes through prepare, which posts to the main thread and shows the ad only if it is
 * ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/** MoPub interstitial adapter: loads and shows the request's ad unit, and reports it shown, clicked and dismissed. */
public class AdModuleT extends MediationAdapter {

    static final class MoPubInterstitialLoader extends LoadTask<MoPubInterstitial> {
        /**
         * Handler on the main looper, so show runs on the UI thread whatever thread prepare is
         * called from.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        MoPubInterstitial interstitial;

        MoPubInterstitialLoader(Context context, LoadParams params, LoadListener listener) {
            super(context, params, listener);
        }

        @Override
        public final void startRequest() {
            Activity activity = ActivityTracker.getInstance().getActivity();
            // A MoPub interstitial is built on an activity; when there is none, the load fails at
            // once with NO_ACTIVITY (1013).
            if (activity == null) {
                fail(AdError2.NO_ACTIVITY);
                return;
            }
            // ticket holds the unit id that MoPub is asked for.
            interstitial = new MoPubInterstitial(activity, ticket);
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial ad) {
                    finishSuccess();
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                    // NO_FILL maps to NO_FILL, NETWORK_INVALID_STATE maps to NETWORK_ERROR, and
                    // every other code maps to INTERNAL_ERROR.
                    if (MoPubErrorCode.NO_FILL.equals(errorCode)) {
                        fail(AdError2.NO_FILL);
                    } else if (MoPubErrorCode.NETWORK_INVALID_STATE.equals(errorCode)) {
                        fail(AdError2.NETWORK_ERROR);
                    } else {
                        fail(AdError2.INTERNAL_ERROR);
                    }
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial ad) {
                    onDisplayed();
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial ad) {
                    onClicked();
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial ad) {
                    onDismissed();
                }
            });
            interstitial.load();
        }

        @Override
        public final boolean canRun() {
            // False until startRequest has created an interstitial and MoPub reports it ready.
            return interstitial != null && interstitial.isReady();
        }

        @Override
        public final void prepare() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Readiness is checked again when the posted task runs, not only when it is
                    // posted.
                    if (canRun()) {
                        interstitial.show();
                    }
                }
            });
        }

        @Override
        public final void onCancel() {
            if (interstitial != null) {
                // Destroys the interstitial if one was created; a cancel before startRequest has
                // run does nothing.
                interstitial.destroy();
            }
        }

        @Override
        public final LoadTask<MoPubInterstitial> copy() {
            return this;
        }
    }

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) {
        new MoPubInterstitialLoader(context, (LoadParams) adConfig, (LoadListener) callback).execute();
    }

    @Override
    public final String getSdkName() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final String getSdkVersion() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final boolean isAvailable() {
        try {
            return Class.forName("com.mopub.mobileads.MoPubInterstitial") != null;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
