/*
 * Loads and shows AdMob interstitials through a LoadTask. load builds an InterstitialAdLoader and
 * runs execute; startRequest then creates the InterstitialAd on the main thread, registers a
 * listener that turns SDK events into the task's onClosed, fail, onLeftApplication, onOpened and
 * finishSuccess calls, and starts the request. canRun reports whether an ad is ready and prepare
 * shows it. initialize reads an app id from metadata and starts the Mobile Ads SDK with it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdMobInterstitialAdapter extends MediationAdapter {

    static final class InterstitialAdLoader extends LoadTask<InterstitialAd> {

        InterstitialAd interstitialAd;
        /**
         * Calls on the ad are posted to the main looper, so construction, loading and show run on
         * the UI thread whichever thread calls in.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        public InterstitialAdLoader(Context context, LoadParams params,
                                    LoadListener listener) {
            super(context, params, listener);
        }

        @Override
        public final boolean canRun() {
            // True only after the SDK has finished loading; the ad is null until the work posted
            // by startRequest has run.
            return interstitialAd != null && interstitialAd.isLoaded();
        }

        @Override
        public final void prepare() {
            try {
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Checked again inside the posted task because the state can change
                        // between posting and running; if the ad is not loaded, nothing is shown
                        // and no error is reported.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

        @Override
        public final void startRequest() {
            try {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd = new InterstitialAd(context);
                        // The ad unit id comes from the task's ticket field.
                        interstitialAd.setAdUnitId(ticket);

                        interstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                InterstitialAdLoader.this.onClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                AdError2 errorCode2;
                                // INTERNAL_ERROR is reported as NETWORK_ERROR here, so callers
                                // cannot tell those two apart; unknown codes become OTHER_ERROR.
                                switch (errorCode) {
                                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                        errorCode2 = AdError2.INVALID_REQUEST;
                                        break;
                                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                        errorCode2 = AdError2.NETWORK_ERROR;
                                        break;
                                    case AdRequest.ERROR_CODE_NO_FILL:
                                        errorCode2 = AdError2.NO_FILL;
                                        break;
                                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                        errorCode2 = AdError2.NETWORK_ERROR;
                                        break;
                                    default:
                                        errorCode2 = AdError2.OTHER_ERROR;
                                        break;
                                }
                                fail(errorCode2);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                InterstitialAdLoader.this.onLeftApplication();
                            }

                            @Override
                            public void onAdOpened() {
                                InterstitialAdLoader.this.onOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                InterstitialAdLoader.this.finishSuccess();
                            }
                        });

                        AdRequest.Builder builder = new AdRequest.Builder();
                        // Without consent, one extras key and value for the AdMob adapter are
                        // added to the request.
                        if (!AdPrivacyUtils.hasConsent()) {
                            Bundle extras = new Bundle();
                            extras.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        }

                        interstitialAd.loadAd(builder.build());
                    }
                });
            } catch (Exception e) {

            }
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void onCancel() {
        }

        @Override
        public final LoadTask copy() {
            // Returns this same task instead of a new one, so any copy shares the loaded ad and
            // its state.
            return this;
        }
    }

    private static final String APP_ID = StringDecoder.decryptString("");
    /**
     * Built from the provider name plus a decoded suffix; initialize uses it as a metadata key,
     * not as an ad unit id.
     */
    private static final String UNIT_ID = AdManager3.getProviderName()
            + StringDecoder.decryptString("");
    /**
     * Holds only the most recent loader; each load call replaces it.
     */
    private InterstitialAdLoader adLoader;

    @Override
    public final void load(Context context, AdConfig2 mediationParams,
                             AdCallback2 mediationAdCallback) {
        adLoader = new InterstitialAdLoader(
                context,
                (LoadParams) mediationParams,
                (LoadListener) mediationAdCallback
        );
        adLoader.execute();
    }

    @Override
    public final void initialize(Context context) {
        super.initialize(context);
        try {
            // The metadata value is the app id; if it is empty or reading throws, the SDK is not
            // initialised here and the exception is swallowed.
            String appId = MetadataReader.read(context, UNIT_ID);
            if (!TextUtils.isEmpty(appId)) {
                MobileAds.initialize(context, appId);
            }
        } catch (Exception e) {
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
        try {
            // Class.forName returns or throws, so availability hinges on whether the class loads;
            // any Throwable yields false.
            Class<?> sdkClass = Class.forName(StringDecoder.decryptString(""));
            if (sdkClass != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
