/*
 * Loads and shows an AdMob rewarded video for the mediation layer. load builds a
 * RewardedVideoLoader and starts it. Its loadAd hooks a listener onto the SDK's rewarded instance
 * and maps each SDK event to a base-class callback: complete2, fail, start, reportView,
 * notifyProgress and complete. prepare shows the video on the main thread once it is loaded, and
 * release unhooks the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/** AdMob rewarded video adapter: loads the video of the request's ad unit, shows it and reports its events. */
public class RewardedVideoAdapter extends MediationAdapter {
    /**
     * Holds the loader of the latest load call; each call replaces it.
     */
    private RewardedVideoLoader rewardedLoader;

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) {
        // The casts expect an AdRequestParams and an AdLoaderListener; any other types throw
        // ClassCastException here.
        rewardedLoader = new RewardedVideoLoader(context, (AdRequestParams) adConfig, (AdLoaderListener) callback);
        rewardedLoader.startLoad();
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
            // Looking the class up by name tells whether the rewarded-video API is present without
            // linking to it; any Throwable counts as not available.
            return Class.forName("com.google.android.gms.ads.reward.RewardedVideoAd") != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    static final class RewardedVideoLoader extends AbstractAdLoader<RewardedVideoAd> {
        /**
         * Posting through this handler makes show run on the main thread, whatever thread calls
         * prepare.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        RewardedVideoAd rewardedVideoAd;

        RewardedVideoLoader(Context context, AdRequestParams params, AdLoaderListener listener) {
            super(context, params, listener);
        }

        @Override
        public final void loadAd() {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            // Setting this listener replaces whatever listener the instance had before.
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    complete2();
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    // The listed SDK codes map one to one onto AdError2; any other code becomes
                    // INTERNAL_ERROR.
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            fail(AdError2.INVALID_REQUEST);
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            fail(AdError2.NETWORK_ERROR);
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            fail(AdError2.NO_FILL);
                            break;
                        default:
                            fail(AdError2.INTERNAL_ERROR);
                            break;
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    start();
                }

                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewarded(RewardItem reward) {
                    // A granted reward is reported as a view with an empty RewardData2, so the
                    // RewardItem's amount and type are not passed on.
                    reportView(new RewardData2());
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // On close, progress is reported and then the listeners registered under this
                    // class's simple name are notified.
                    notifyProgress();
                    ListenerRegistry2.getInstance().notifyListeners(RewardedVideoAdapter.class.getSimpleName());
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    complete();
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            // Without consent the request carries an extras bundle for the AdMob adapter; with
            // consent it goes out with no extras.
            if (!AdPrivacyUtils.hasConsent()) {
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            rewardedVideoAd.loadAd(adPayload, builder.build());
        }

        @Override
        public final boolean canRun() {
            // Ready only once the instance exists and the SDK reports the video loaded.
            return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
        }

        @Override
        public final void prepare() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, because the state can change between
                    // posting and running.
                    if (canRun()) {
                        rewardedVideoAd.show();
                    }
                }
            });
        }

        @Override
        public final Boolean isLoaded() {
            return false;
        }

        @Override
        public final AbstractAdLoader<RewardedVideoAd> self() {
            return this;
        }

        @Override
        public final void release() {
            if (rewardedVideoAd != null) {
                // Clearing the listener stops later SDK events from reaching this loader.
                rewardedVideoAd.setRewardedVideoAdListener(null);
            }
        }
    }
}
