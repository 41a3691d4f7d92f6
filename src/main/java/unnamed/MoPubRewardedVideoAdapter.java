/*
 * Mediation adapter for MoPub rewarded video. load() creates a MoPubRewardedVideoAd that, like the
 * native loader, waits on MoPubSdkInitializer when the SDK is not ready and loads once notified.
 * The MoPub listener maps load results to complete2 or fail. It forwards playback events to
 * whichever loader RewardedVideoState.current holds, and prepare() sets that just before showing.
 * The lifecycle listener forwards activity resume, pause and destroy to MoPub.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class MoPubRewardedVideoAdapter extends MediationAdapter {

    private static final String SLOT_KEY = StringDecoder.decryptString("");

    private MoPubRewardedVideoAd rewardedAd;

    @Override
    public final void load(Context context, AdConfig2 loadConfig, AdCallback2 listener) {
        AdRequestParams adRequest = (AdRequestParams) loadConfig;
        AdLoaderListener adLoaderListener = (AdLoaderListener) listener;
        rewardedAd = new MoPubRewardedVideoAd(context, adRequest, adLoaderListener);
        rewardedAd.startLoad();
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
            // Class.forName throws rather than returning null, so any failure to load the named
            // class reports unavailable.
            Class<?> mopub = Class.forName(StringDecoder.decryptString(""));
            return mopub != null;
        } catch (Throwable ignored) {
            return false;
        }
    }


    /**
     * Held in a field, so getLifecycleListener returns the same instance on every call.
     */
    ActivityLifecycleListener activityCallbacks = new ActivityLifecycleAdapter() {

        @Override
        public final void onResume(Activity activity) {
            MoPub.onResume(activity);
        }

        @Override
        public final void onPause(Activity activity) {
            MoPub.onPause(activity);
        }

        @Override
        public final void onDestroy(Activity activity) {
            MoPub.onDestroy(activity);
            // ListenerRegistry2 is notified only when the destroyed activity's simple class name
            // contains a fragment from StringDecoder.
            if (activity.getClass().getSimpleName().contains(StringDecoder.decryptString(""))) {
                ListenerRegistry2.getInstance().notifyListeners(MoPubRewardedVideoAdapter.class.getSimpleName());
            }
        }
    };

    @Override
    public final ActivityLifecycleListener getLifecycleListener() {
        return activityCallbacks;
    }

    static final class MoPubRewardedVideoAd extends AbstractAdLoader<MoPubRewardedVideoAd> implements Observer {

        /**
         * loadPending is true while a MoPub load is in flight; shouldLoad is true when a load was
         * asked for but not yet started, so that an SDK-ready notification starts it.
         */
        private boolean loadPending;
        private boolean shouldLoad;

        public MoPubRewardedVideoAd(Context context, AdRequestParams request, AdLoaderListener listener) {
            super(context, request, listener);
            MoPubSdkInitializer.getInstance().addObserver(this);
        }

        @Override
        public final void loadAd() {
            shouldLoad = true;
            // Without an initialized SDK, initialization needs a current activity and fails with
            // NO_ACTIVITY otherwise; shouldLoad stays set in both cases, and the load waits for
            // update().
            if (!MoPub.isSdkInitialized()) {
                Activity activity = ActivityTracker.getInstance().getActivity();
                if (activity == null) {
                    this.fail(AdError2.NO_ACTIVITY);
                } else {
                    // adPayload serves both as the initialization key and as the ad unit id for
                    // loading and showing.
                    MoPubSdkInitializer.getInstance().initialize(activity, adPayload);
                }
            } else if (!loadPending && MoPubSdkInitializer.sdkReady) {
                loadRewardedVideo();
            }
        }

        private void loadRewardedVideo() {
            // Cleared first, so a later notification does not start a second load.
            shouldLoad = false;

            // Built on each call and registered before loading or showing, replacing the listener
            // set by any earlier call.
            MoPubRewardedVideoListener rewardedVideoListener = new MoPubRewardedVideoListener() {
                @Override
                public final void onRewardedVideoLoadSuccess(String s) {
                    loadPending = false;
                    complete2();
                }

                @Override
                public final void onRewardedVideoLoadFailure(String s, MoPubErrorCode errorCode) {
                    loadPending = false;
                    AdError2 error;
                    // Codes not listed become UNSPECIFIED; for example, NETWORK_INVALID_STATE
                    // becomes CONNECTION_ERROR and NO_FILL stays NO_FILL.
                    if (MoPubErrorCode.NETWORK_INVALID_STATE.equals(errorCode)) {
                        error = AdError2.CONNECTION_ERROR;
                    } else if (MoPubErrorCode.NO_FILL.equals(errorCode)) {
                        error = AdError2.NO_FILL;
                    } else if (MoPubErrorCode.INTERNAL_ERROR.equals(errorCode)) {
                        error = AdError2.INTERNAL_ERROR;
                    } else if (MoPubErrorCode.SERVER_ERROR.equals(errorCode)) {
                        error = AdError2.SERVER_ERROR;
                    } else {
                        error = AdError2.UNSPECIFIED;
                    }
                    MoPubRewardedVideoAd.this.fail(error);
                }

                @Override
                public final void onRewardedVideoStarted(String s) {
                    // Playback callbacks act only while prepare has stored a loader in
                    // RewardedVideoState.current.
                    if (RewardedVideoState.current != null) {
                        RewardedVideoState.current.start();
                    }
                }

                @Override
                public final void onRewardedVideoPlaybackError(String s, MoPubErrorCode errorCode) {
                }

                @Override
                public final void onRewardedVideoClicked(String s) {
                    if (RewardedVideoState.current != null) {
                        RewardedVideoState.current.complete();
                    }
                }

                @Override
                public final void onRewardedVideoClosed(String s) {
                    if (RewardedVideoState.current != null) {
                        RewardedVideoState.current.notifyProgress();
                    }
                    // Notifies under the adapter's simple class name whether or not a loader is
                    // current.
                    ListenerRegistry2.getInstance().notifyListeners(MoPubRewardedVideoAdapter.class.getSimpleName());
                }

                @Override
                public final void onRewardedVideoCompleted(Set<String> set, MoPubReward moPubReward) {
                    if (RewardedVideoState.current != null) {
                        RewardedVideoState.current.reportView(new RewardData2());
                    }
                }
            };

            // An ad already cached for this unit completes at once, without a network load.
            if (MoPubRewardedVideos.hasRewardedVideo(adPayload)) {
                MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);
                super.complete2();
            } else {
                // Consent is synced before each fresh load.
                syncConsent();
                MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);
                MoPubRewardedVideos.loadRewardedVideo(adPayload);
                loadPending = true;
            }
        }

        private static void syncConsent() {
            PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();
            boolean canCollectPersonalInfo = personalInformationManager.canCollectPersonalInformation();
            boolean userConsentGranted = AdPrivacyUtils.isConsentGranted();
            // Acts only on a mismatch; for example, if the SDK can collect personal data while
            // consent is not granted, the code calls revokeConsent.
            if (canCollectPersonalInfo == userConsentGranted) {
                return;
            }
            if (userConsentGranted) {
                personalInformationManager.grantConsent();
            } else {
                personalInformationManager.revokeConsent();
            }
        }

        @Override
        public final Boolean isLoaded() {
            // Always reports not loaded; canRun is what asks MoPub whether an ad is cached.
            return Boolean.FALSE;
        }

        @Override
        public final void release() {
            MoPubSdkInitializer.getInstance().deleteObserver(this);
            // Clears the shared current loader unconditionally.
            RewardedVideoState.current = null;
        }

        @Override
        public final boolean canRun() {
            return MoPubRewardedVideos.hasRewardedVideo(adPayload);
        }

        @Override
        public final void prepare() {
            if (MoPubRewardedVideos.hasRewardedVideo(adPayload)) {
                // Set before showing, so that callbacks fired during playback find this loader.
                RewardedVideoState.current = this;
                MoPubRewardedVideos.showRewardedVideo(adPayload);
            }
        }

        @Override
        public final AbstractAdLoader self() {
            return this;
        }

        @Override
        public final void update(Observable o, Object arg) {
            // Notifications that arrive with no current activity are ignored, and shouldLoad stays
            // set for the next one.
            Activity activity = ActivityTracker.getInstance().getActivity();
            if (activity == null) {
                return;
            }
            if (shouldLoad) {
                loadRewardedVideo();
            }
        }
    }
}
