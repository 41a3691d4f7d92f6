/*
 * Loads and shows Facebook Audience Network interstitials through a LoadTask. Each load builds a
 * new FacebookInterstitialLoader and executes it. startRequest creates the InterstitialAd with the
 * task's ticket as placement and maps SDK callbacks onto task steps: loaded to finishSuccess,
 * error to fail with a mapped reason, displayed to start, clicked to complete and dismissed to
 * notifyProgress. prepare shows the ad on the main thread once it is loaded, cancel destroys it
 * and isExpired asks the SDK.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialProvider extends MediationAdapter {
    private static final String adapterName = StringDecoder.decryptString("");
    /**
     * Replaced on every load call.
     */
    private FacebookInterstitialLoader loader;

    @Override
    public final void load(Context context, AdConfig2 config, AdCallback2 callback) {
        LoadParams params = (LoadParams) config;
        LoadListener listener = (LoadListener) callback;
        this.loader = new FacebookInterstitialLoader(context, params, listener);
        this.loader.execute();
    }

    @Override
    public final void init(Context context) {
        super.init(context);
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
            Object sdkClass = Class.forName(StringDecoder.decryptString(""));
            return sdkClass != null;
        } catch (Throwable e) {
            return false;
        }
    }

    static final class FacebookInterstitialLoader extends LoadTask<InterstitialAd> {
        InterstitialAd ad;
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        public FacebookInterstitialLoader(Context context, LoadParams params, LoadListener listener) {
            super(context, params, listener);
        }

        /**
         * Does nothing; the SDK ad is destroyed in cancel.
         */
        @Override
        public final void onCancel() {
        }

        /**
         * Returns the same instance, so any copy shares the InterstitialAd.
         */
        @Override
        public final LoadTask copy() {
            return this;
        }

        @Override
        public final boolean canRun() {
            InterstitialAd current = this.ad;
            return current != null && current.isAdLoaded();
        }

        @Override
        public final void prepare() {
            try {
                // Posted to the main looper so the show happens there whatever thread prepare runs
                // on; the loaded state is checked again when the runnable runs.
                this.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (FacebookInterstitialLoader.this.ad != null && FacebookInterstitialLoader.this.ad.isAdLoaded()) {
                            FacebookInterstitialLoader.this.ad.show();
                        }

                    }
                });
            } catch (Exception e) {
            }

        }

        @Override
        public final void cancel() {
            InterstitialAd current = this.ad;
            if (current != null) {
                current.destroy();
            }

        }

        @Override
        public final void startRequest() {
            // context and ticket come from LoadTask.
            this.ad = new InterstitialAd(context, ticket);
            this.ad.setAdListener(new InterstitialAdListener() {
                @Override
                public final void onError(Ad ad, AdError error) {
                    // Same mapping as the banner, plus 3001 to MEDIATION_ERROR; unlisted codes
                    // stay LOAD_ERROR.
                    AdError2 reason = AdError2.LOAD_ERROR;
                    int code = error.getErrorCode();
                    switch(code) {
                        case 1000:
                            reason = AdError2.NETWORK_ERROR;
                            break;
                        case 1001:
                            reason = AdError2.NO_FILL;
                            break;
                        case 1002:
                            reason = AdError2.LOAD_TOO_FREQUENTLY;
                            break;
                        case 2000:
                            reason = AdError2.SERVER_ERROR;
                            break;
                        case 2001:
                            reason = AdError2.INTERNAL_ERROR;
                            break;
                        case 3001:
                            reason = AdError2.MEDIATION_ERROR;
                    }

                    FacebookInterstitialLoader.this.fail(reason);
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    FacebookInterstitialLoader.this.finishSuccess();
                }

                @Override
                public final void onAdClicked(Ad ad) {
                    FacebookInterstitialLoader.this.complete();
                }

                // Impressions are not reported here.
                @Override
                public final void onLoggingImpression(Ad ad) {
                }

                @Override
                public final void onInterstitialDisplayed(Ad ad) {
                    FacebookInterstitialLoader.this.start();
                }

                @Override
                public final void onInterstitialDismissed(Ad ad) {
                    FacebookInterstitialLoader.this.notifyProgress();
                }
            });
            this.ad.loadAd();
        }

        @Override
        public final boolean isExpired() {
            InterstitialAd current = this.ad;
            return current != null ? current.isAdInvalidated() : super.isExpired();
        }
    }
}
