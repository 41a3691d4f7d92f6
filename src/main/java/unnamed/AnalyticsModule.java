/*
 * Adapts InMobi interstitial placements to the mediation layer. initialize starts the SDK with an
 * id looked up through MetadataReader, and load wraps each request in an InMobiRewardedLoader. The
 * loader parses the request payload as a numeric placement id and builds an InMobiInterstitial
 * whose callbacks map SDK events onto the AbstractAdLoader hooks. prepare later shows the ad on
 * the main thread once it is ready. Both initialize and load pass a newly built consent object, so
 * a change in the stored consent reaches the SDK on the next load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** InMobi rewarded video adapter: loads and shows the request's placement, and reports its events. */
public class AnalyticsModule extends MediationAdapter {
    /**
     * The key initialize looks up through MetadataReader; it is built once, when the class loads.
     */
    private static final String appIdKey = AdManager3.getProviderName() + StringDecoder.decryptString("");

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) {
        // Refreshes the SDK's consent before each load, since the choice stored in AdPrivacyUtils
        // may have changed since initialize.
        InMobiSdk.updateGDPRConsent(consent());
        // The casts require the mediation layer to pass AdRequestParams and AdLoaderListener; any
        // other types throw ClassCastException here.
        new InMobiRewardedLoader(context, (AdRequestParams) adConfig, (AdLoaderListener) callback).startLoad();
    }

    @Override
    public final void initialize(Context context) {
        super.initialize(context);
        // Any Throwable from SDK start-up is swallowed, so the app keeps running without InMobi.
        try {
            InMobiSdk.init(context, MetadataReader.read(context, appIdKey), consent());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds a new object on each call, with one field set to 1 and one set to "true" or "false"
     * from AdPrivacyUtils.getPrivacyString.
     */
    private static JSONObject consent() {
        JSONObject consent = new JSONObject();
        try {
            consent.put(StringDecoder.decryptString(""), 1);
            consent.put(StringDecoder.decryptString(""), AdPrivacyUtils.getPrivacyString());
        } catch (JSONException ignored) {
        }
        return consent;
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
        // Class.forName throws rather than returning null, so the adapter counts as available only
        // when the InMobi class can be loaded, and the catch gives false otherwise.
        try {
            return Class.forName("com.inmobi.ads.InMobiInterstitial") != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    static final class InMobiRewardedLoader extends AbstractAdLoader<InMobiInterstitial> {
        /**
         * Bound to the main looper, so the ad is shown on the UI thread even when prepare is
         * called from another thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Stays null until loadAd gets a numeric placement id; canRun checks it before showing.
         */
        InMobiInterstitial interstitial;

        InMobiRewardedLoader(Context context, AdRequestParams params, AdLoaderListener listener) {
            super(context, params, listener);
        }

        @Override
        public final void loadAd() {
            long placementId;
            try {
                // adPayload holds the placement id as text; a non-numeric value such as "abc"
                // fails the request with INVALID_REQUEST without contacting the SDK.
                placementId = Long.parseLong(adPayload);
            } catch (NumberFormatException e) {
                fail(AdError2.INVALID_REQUEST);
                return;
            }
            interstitial = new InMobiInterstitial(context, placementId, new InMobiInterstitial.InterstitialAdListener2() {
                @Override
                public void onAdLoadSucceeded(InMobiInterstitial ad) {
                    complete2();
                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                    // A no-fill status maps to NO_FILL, and every other failure code maps to
                    // LOAD_FAILED.
                    fail(status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL ? AdError2.NO_FILL : AdError2.LOAD_FAILED);
                }

                @Override
                public void onAdReceived(InMobiInterstitial ad) {
                }

                @Override
                public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards) {
                    // A completed reward action is reported through reportView with a new
                    // RewardData2.
                    reportView(new RewardData2());
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial ad) {
                    start();
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial ad) {
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial ad) {
                }

                @Override
                public void onAdDismissed(InMobiInterstitial ad) {
                    // On dismissal, reports progress and then notifies the listeners registered
                    // under this adapter's simple class name.
                    notifyProgress();
                    ListenerRegistry2.getInstance().notifyListeners(AnalyticsModule.class.getSimpleName());
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial ad) {
                    // Leaving the app through the ad is reported through complete, which differs
                    // from the complete2 used for a successful load.
                    complete();
                }

                @Override
                public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {
                }
            });
            // Starts the asynchronous fetch; the result arrives through the load callbacks above.
            interstitial.load();
        }

        @Override
        public final boolean canRun() {
            return interstitial != null && interstitial.isReady();
        }

        @Override
        public final void prepare() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the posted task because the ad may stop being ready
                    // between posting and running; when it isn't ready, nothing is shown.
                    if (canRun()) {
                        interstitial.show();
                    }
                }
            });
        }

        @Override
        public final Boolean isLoaded() {
            return false;
        }

        @Override
        public final AbstractAdLoader<InMobiInterstitial> self() {
            return this;
        }

        @Override
        public final void release() {
        }
    }
}
