/*
 * Connects StartApp's rewarded video to the mediation layer. init starts the SDK with an app id
 * read from app metadata. load creates a StartAppRewardedLoader, which loads a rewarded video,
 * shows it on the main thread and turns StartApp callbacks into the base loader's events. A load
 * must have succeeded before prepare shows anything, because prepare checks readiness and does
 * nothing when the ad is not ready.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** StartApp rewarded video adapter: loads and shows a rewarded video and reports its events. */
public class StarkModuleL extends MediationAdapter {
    /**
     * Metadata key built once at class load: the provider name followed by the string
     * decryptString returns. init reads the app id under this key.
     */
    private static final String prefsKey = AdManager3.getProviderName() + StringDecoder.decryptString("");

    @Override
    public final void load(Context context, AdConfig2 request, AdCallback2 listener) {
        // The casts require the mediation layer to pass AdRequestParams and AdLoaderListener.
        // Other types throw ClassCastException before anything loads.
        new StartAppRewardedLoader(context, (AdRequestParams) request, (AdLoaderListener) listener).startLoad();
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        // Catching Throwable also covers a missing StartApp class and a null metadata value, whose
        // toString would throw. In each case the SDK is simply left uninitialised.
        try {
            StartAppSDK.init(context, MetadataReader.getValue(context, prefsKey).toString(), false);
        } catch (Throwable ignored) {
        }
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
        // Class.forName either returns a class or throws, so this yields true only when StartApp
        // is bundled.
        try {
            return Class.forName("com.startapp.android.publish.adsCommon.StartAppAd") != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    static final class StartAppRewardedLoader extends AbstractAdLoader<StartAppAd> {
        /**
         * Bound to the main looper, so prepare shows the ad on the UI thread whatever thread calls
         * it.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        StartAppAd startAppAd;

        StartAppRewardedLoader(Context context, AdRequestParams params, AdLoaderListener listener) {
            super(context, params, listener);
        }

        @Override
        public final void loadAd() {
            // The current consent state and time are handed to StartApp before every load, so each
            // request carries the latest choice.
            StartAppSDK.setUserConsent(context, StringDecoder.decryptString(""), System.currentTimeMillis(), AdPrivacyUtils.isConsentGiven());
            startAppAd = new StartAppAd(context);
            // The reward is reported when the video plays to the end, as a new RewardData2 passed
            // to reportView.
            startAppAd.setVideoListener(new VideoListener() {
                @Override
                public void onVideoCompleted() {
                    reportView(new RewardData2());
                }
            });
            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    // A received ad completes the load through complete2. A failed request reports
                    // LOAD_FAILED through fail.
                    complete2();
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    fail(AdError2.LOAD_FAILED);
                }
            });
        }

        @Override
        public final boolean canRun() {
            // False until loadAd has created the ad and StartApp reports it ready.
            return startAppAd != null && startAppAd.isReady();
        }

        @Override
        public final void prepare() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (canRun()) {
                        // Readiness is checked again inside the posted task because it can change
                        // between posting and running. If the ad is not ready, nothing is shown
                        // and no callback fires.
                        startAppAd.showAd(adPayload, new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                notifyProgress();
                                // After closing, the base loader is notified and then listeners
                                // registered under this adapter's simple class name are told.
                                ListenerRegistry2.getInstance().notifyListeners(StarkModuleL.class.getSimpleName());
                            }

                            @Override
                            public void adDisplayed(Ad ad) {
                                // Display maps to start, and a click maps to complete.
                                // adNotDisplayed reports nothing.
                                start();
                            }

                            @Override
                            public void adClicked(Ad ad) {
                                complete();
                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                            }
                        });
                    }
                }
            });
        }

        @Override
        public final Boolean isLoaded() {
            // Always false, whatever the ad's state; canRun is what reads StartApp's readiness.
            return false;
        }

        @Override
        public final AbstractAdLoader<StartAppAd> self() {
            return this;
        }

        @Override
        public final void release() {
        }
    }
}
