/*
 * Loads and shows Audience Network rewarded videos. load builds a RewardedVideoLoader and calls
 * startLoad; loadAd creates the RewardedVideoAd and maps its callbacks. prepare shows the ad on
 * the main thread after storing the loader in ActiveAdHolder2.currentLoader. The impression,
 * close, completion and click callbacks act on whatever loader that static field holds, not on
 * this instance, so they do nothing once release clears it. Load success and errors go to this
 * loader's own complete2 and fail.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookRewardedVideoAdapter extends MediationAdapter {
    private static final String LOG_TAG = StringDecoder.decryptString("");
    /**
     * Replaced on each load call; only the latest loader is referenced.
     */
    private RewardedVideoLoader rewardedLoader;

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) {
        AdRequestParams request = (AdRequestParams) adConfig;
        AdLoaderListener listener = (AdLoaderListener) callback;
        rewardedLoader = new RewardedVideoLoader(context, request, listener);
        rewardedLoader.startLoad();
    }

    @Override
    public final void initialize(Context context) {
        super.initialize(context);
        // Calls the SDK start directly, without the once-only flag in FacebookAdsInitializer, so
        // it runs on every initialize call.
        AudienceNetworkAds.initialize(context);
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
            if (Class.forName(StringDecoder.decryptString("")) != null) return true;
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Wraps one RewardedVideoAd, which is created in loadAd and is null before that, so canRun and
     * isExpired guard against null.
     */
    static final class RewardedVideoLoader extends AbstractAdLoader<RewardedVideoAd> {
        RewardedVideoAd rewardedVideoAd;
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Set by the SDK impression callback and reported by isStarted.
         */
        boolean impressionLogged;

        public RewardedVideoLoader(Context context, AdRequestParams adPayload, AdLoaderListener listener) {
            super(context, adPayload, listener);
        }

        @Override
        public final boolean canRun() {
            // True only once the ad exists and the SDK reports it loaded.
            return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
        }

        @Override
        public final boolean isStarted() {
            return impressionLogged;
        }

        @Override
        public final void prepare() {
            try {
                // The show runs on the main looper and re-checks the loaded state when it runs.
                // The static holder is set before show, so callbacks fired during playback find
                // this loader.
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
                            ActiveAdHolder2.currentLoader = RewardedVideoLoader.this;
                            rewardedVideoAd.show();
                        }
                    }
                });
            } catch (Exception e) {

            }
        }

        @Override
        public final void release() {
            // Clears the static holder; later SDK callbacks then see null and do nothing.
            ActiveAdHolder2.currentLoader = null;
        }

        @Override
        public final void cancel() {
            super.cancel();
        }

        @Override
        public final boolean isExpired() {
            // Once the ad exists, expiry follows the SDK's invalidation flag; before that, the
            // base class decides.
            if (rewardedVideoAd != null) {
                return rewardedVideoAd.isAdInvalidated();
            }

            return super.isExpired();
        }

        @Override
        public final AbstractAdLoader self() {
            return this;
        }

        @Override
        public final void loadAd() {
            rewardedVideoAd = new RewardedVideoAd(context, adPayload);

            rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
                @Override
                public final void onLoggingImpression(Ad ad) {
                    // An impression marks this loader started and calls start on the loader in the
                    // static holder.
                    impressionLogged = true;
                    if (ActiveAdHolder2.currentLoader != null)
                        ActiveAdHolder2.currentLoader.start();
                }

                @Override
                public final void onRewardedVideoClosed() {
                    // On close, the active loader gets notifyProgress, and the registry notifies
                    // listeners under this adapter's simple class name even when no loader is
                    // active.
                    if (ActiveAdHolder2.currentLoader != null)
                        ActiveAdHolder2.currentLoader.notifyProgress();
                    ListenerRegistry2.getInstance().notifyListeners(FacebookRewardedVideoAdapter.class.getSimpleName());
                }

                @Override
                public final void onRewardedVideoCompleted() {
                    // Completion reports a view with a new RewardData2 to the active loader.
                    if (ActiveAdHolder2.currentLoader != null)
                        ActiveAdHolder2.currentLoader.reportView(new RewardData2());
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    // A successful load is reported through complete2 on this loader itself, not
                    // through the static holder.
                    complete2();
                }

                @Override
                public final void onAdClicked(Ad ad) {
                    // A click calls complete on the active loader.
                    if (ActiveAdHolder2.currentLoader != null)
                        ActiveAdHolder2.currentLoader.complete();
                }

                @Override
                public final void onError(Ad ad, AdError error) {
                    // Same code mapping as the native loaders plus 3001 for a mediation error;
                    // unlisted codes stay GENERIC_ERROR. Every case breaks to a single fail call.
                    AdError2 error2 = AdError2.GENERIC_ERROR;

                    switch (error.getErrorCode()) {
                        case 1002:
                            error2 = AdError2.LOAD_TOO_FREQUENTLY;
                            break;
                        case 1001:
                            error2 = AdError2.NO_FILL;
                            break;
                        case 1000:
                            error2 = AdError2.NETWORK_ERROR;
                            break;
                        case 2001:
                            error2 = AdError2.INTERNAL_ERROR;
                            break;
                        case 2000:
                            error2 = AdError2.SERVER_ERROR;
                            break;
                        case 3001:
                            error2 = AdError2.MEDIATION_ERROR;
                            break;
                    }

                    fail(error2);
                }
            });

            // Loading starts only after the listener is attached.
            rewardedVideoAd.loadAd();
        }

        @Override
        public final Boolean isLoaded() {
            // Returns false in every case; canRun is the method that checks the SDK's loaded
            // state.
            return false;
        }
    }
}
