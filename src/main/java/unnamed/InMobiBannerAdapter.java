/*
 * Loads and shows InMobi 300×250 dp banners through the mediation layer. initialize reads the app
 * id from manifest meta-data and starts the InMobi SDK with consent parameters. load hands the
 * request to a BannerLoader. Its onStart builds an auto-refreshing InMobiBanner and maps the load
 * outcome to onResponse or, through finish, to an AdError2. buildResult wraps a loaded banner in
 * an InMobiBannerAd presenter, which the loader keeps so later banner callbacks can pause or
 * resume it. The presenter moves the banner view into the bound FrameLayout and relayouts it when
 * a result arrives after the first.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiBannerAdapter extends MediationAdapter {

    /**
     * Shared by all adapter instances; filled from manifest meta-data on the first initialize that
     * finds it empty, then reused for every SDK init.
     */
    private static String appId;

    private static final String placementId = StringDecoder.decryptString("");
    /**
     * Manifest meta-data key: the provider name from AdManager3 followed by a fixed suffix from
     * StringDecoder.
     */
    private static final String appIdKey = AdManager3.getProviderName() + StringDecoder.decryptString("");

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 adCallback) throws JSONException {
        // The caller must pass the Request and PresenterListener subtypes; any other type throws
        // ClassCastException here.
        Request request = (Request) adConfig;
        PresenterListener presenterListener = (PresenterListener) adCallback;

        // load does not call initialize itself, so the SDK is started only when initialize runs.
        new BannerLoader(context, request, presenterListener).start();
    }

    @Override
    public final void initialize(Context context) {
        super.initialize(context);

        // Any Throwable from the lookup or the SDK start is swallowed. Because loadAppId logs a
        // missing package instead of throwing, InMobiSdk.init still runs even when appId stayed
        // empty.
        try {
            if (TextUtils.isEmpty(appId)) {
                loadAppId();
            }
            InMobiSdk.init(context, appId, buildInitParams());
        } catch (Throwable ignore) {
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
            // Availability means an SDK class named by StringDecoder can be loaded;
            // ClassNotFoundException or a linkage error lands in the catch and yields false.
            if (Class.forName(StringDecoder.decryptString("")) != null) {
                return true;
            }

            return false;
        } catch (Throwable exception) {
            return false;
        }
    }

    /**
     * Builds the consent object handed to InMobiSdk.init: one key set to 1 and one set to the
     * privacy string from AdPrivacyUtils. A failure on either put is ignored, returning whatever
     * was added so far.
     */
    private static JSONObject buildInitParams() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decryptString(""), 1);
            jsonObject.put(StringDecoder.decryptString(""), AdPrivacyUtils.getPrivacyString());
        } catch (Exception ignore) {
        }

        return jsonObject;
    }

    /**
     * Reads appId from the app's manifest meta-data under appIdKey, rechecking emptiness after
     * taking the instance lock. A missing package is only logged and leaves appId as it was.
     */
    private synchronized void loadAppId() {
        if (TextUtils.isEmpty(appId)) {
            try {
                appId = AppContext.context.getPackageManager()
                        .getApplicationInfo(AppContext.context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString(appIdKey);
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Drives one banner request: onStart creates and loads the InMobiBanner, the SDK listener
     * reports success through onResponse or failure through finish, and buildResult wraps the
     * loaded banner in a presenter.
     */
    static final class BannerLoader extends BaseLoader {

        private Context loaderContext;
        private Request adConfig;
        /**
         * Last presenter built by buildResult; null until then, which is why the banner callbacks
         * check it before using it.
         */
        private InMobiBannerAd currentAd;

        public BannerLoader(Context context, Request adConfig, PresenterListener presenterListener) {
            super(context, adConfig, presenterListener);
            this.loaderContext = context;
            this.adConfig = adConfig;
        }

        @Override
        public final void logRequest() {
            super.logRequest();
        }

        @Override
        public final void onStart() {
            // The banner view is built on the application context, and the placement id must parse
            // as a long or NumberFormatException leaves onStart before any listener is set.
            final InMobiBanner inMobiBanner = new InMobiBanner(AppContext.context, Long.valueOf(adConfig.getPlacementId()));
            inMobiBanner.setListener(new InMobiBanner.BannerAdListener() {
                // Display pauses the current presenter and leaving the app resumes it; both do
                // nothing before buildResult has run.
                @Override
                public void onAdDisplayed(InMobiBanner inMobiBanner) {
                    if (currentAd != null) {
                        currentAd.pause();
                    }
                }

                @Override
                public void onAdDismissed(InMobiBanner inMobiBanner) {

                }

                @Override
                public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                    if (currentAd != null) {
                        currentAd.resume();
                    }
                }

                @Override
                public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {

                }

                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                    onResponse(inMobiBanner);
                }

                @Override
                public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    // Translates the InMobi status code into the mediation error enum. Several
                    // codes collapse: REQUEST_PENDING, EARLY_REFRESH_REQUEST and REPETITIVE_LOAD
                    // all become TOO_FREQUENT, MISSING_REQUIRED_DEPENDENCIES becomes
                    // INTERNAL_ERROR, and any code not listed becomes OTHER_ERROR.
                    AdError2 adError2;
                    switch (inMobiAdRequestStatus.getStatusCode()) {
                        case NETWORK_UNREACHABLE:
                            adError2 = AdError2.NETWORK_ERROR;
                            break;
                        case NO_FILL:
                            adError2 = AdError2.NO_FILL;
                            break;
                        case REQUEST_INVALID:
                            adError2 = AdError2.INVALID_REQUEST;
                            break;
                        case REQUEST_PENDING:
                            adError2 = AdError2.TOO_FREQUENT;
                            break;
                        case REQUEST_TIMED_OUT:
                            adError2 = AdError2.TIMEOUT;
                            break;
                        case INTERNAL_ERROR:
                            adError2 = AdError2.INTERNAL_ERROR;
                            break;
                        case SERVER_ERROR:
                            adError2 = AdError2.SERVER_ERROR;
                            break;
                        case AD_ACTIVE:
                            adError2 = AdError2.ALREADY_SHOWING;
                            break;
                        case EARLY_REFRESH_REQUEST:
                            adError2 = AdError2.TOO_FREQUENT;
                            break;
                        case AD_NO_LONGER_AVAILABLE:
                            adError2 = AdError2.AD_EXPIRED;
                            break;
                        case MISSING_REQUIRED_DEPENDENCIES:
                            adError2 = AdError2.INTERNAL_ERROR;
                            break;
                        case REPETITIVE_LOAD:
                            adError2 = AdError2.TOO_FREQUENT;
                            break;
                        case GDPR_COMPLIANCE_ENFORCED:
                            adError2 = AdError2.CONSENT_REQUIRED;
                            break;
                        default:
                            adError2 = AdError2.OTHER_ERROR;
                    }

                    finish(adError2);
                }

                @Override
                public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {

                }
            });
            // With auto refresh on, the SDK may report onAdLoadSucceeded again for this same
            // banner, and each report reaches onResponse.
            inMobiBanner.setEnableAutoRefresh(true);
            // Size is 300×250 dp converted to pixels; at density 2.0 that is 600×500, at 1.5 it is
            // 450×375.
            inMobiBanner.setBannerSize(toPixels(300), toPixels(250));
            inMobiBanner.load();
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final BasePresenter buildResult(Object result) {
            InMobiBanner inMobiBanner = (InMobiBanner) result;
            currentAd = new InMobiBannerAd(loaderContext, this, inMobiBanner);
            return currentAd;
        }

        /**
         * Multiplies by the display density and rounds to nearest: 300 dp at density 2.625 gives
         * 787.5, which rounds to 788.
         */
        private int toPixels(int dps) {
            final float scale = loaderContext.getResources().getDisplayMetrics().density;
            return Math.round(dps * scale);
        }
    }

    /**
     * Presenter for a loaded banner: it holds the InMobiBanner view, moves it into the bound
     * container, and uses attached to tell a first result from later ones.
     */
    static final class InMobiBannerAd extends BasePresenter {

        /**
         * False after onLoad; set by the first onResult so later results only trigger a relayout.
         */
        private boolean attached;
        private Context presenterContext;
        private InMobiBanner banner;
        /**
         * Container from the last successful onBind, used by onDetach when it is given no view.
         */
        private ViewGroup container;

        public InMobiBannerAd(Context context, BaseLoader<InMobiBanner> loader, InMobiBanner inMobiBanner) {
            super(context, loader, inMobiBanner);
            banner = inMobiBanner;
            presenterContext = context;
        }

        @Override
        public final void onBind(AdViewBinding viewHolder, List list) {

            // Only FrameLayout containers are accepted; any other binding leaves the banner where
            // it is.
            if (viewHolder.bannerContainer != null && viewHolder.bannerContainer instanceof FrameLayout) {
                container = viewHolder.bannerContainer;
                // Clears any previous content from the container before the banner goes in.
                container.removeAllViews();
                if (container.getChildCount() == 0) {
                    try {
                        if (banner != null) {
                            // A View can have only one parent, so the banner's current parent is
                            // emptied before adding it here; this removes every child of that
                            // parent, not just the banner. Any exception is swallowed, leaving the
                            // container empty.
                            ViewGroup parent = (ViewGroup) banner.getParent();
                            if (parent != null) {
                                parent.removeAllViews();
                            }
                            container.addView(banner);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        @Override
        public final void onUnbind(AdViewBinding viewHolder, List list) {
        }

        @Override
        public final void onDetach(View adView) {
            // Clears the view passed in when it is a ViewGroup, otherwise falls back to the
            // container saved by onBind.
            if (adView != null && adView instanceof ViewGroup) {
                ((ViewGroup) adView).removeAllViews();
            } else if (container != null && container instanceof ViewGroup) {
                container.removeAllViews();
            }
        }

        @Override
        public final void onLoad() {
            // Resets attached so the next result is treated as the first.
            attached = false;
        }

        @Override
        public final void onResult(Object result) {
            InMobiBanner ad = (InMobiBanner) result;
            // Registers the ad as non-native and rendering its own view; no text fields or image
            // URLs are set.
            Builder.Companion.of(this)
                    .rendersOwnView(true)
                    .isNative(false)
                    .build();

            // A repeated result only needs the already attached banner laid out again
            if (attached) {
                if (ad != null) {
                    ViewGroup parent = (ViewGroup) ad.getParent();
                    if (parent != null) {
                        parent.requestLayout();
                    }
                }
            } else {
                attached = true;
            }
        }
    }
}
