/*
 * Loads InMobi native ads and binds their text, clicks and media view into views the host
 * provides. load first runs initialize, which fetches the app id while it is empty, starts the SDK
 * and registers InMobiNativeMapper as a parser, then starts a NativeLoader. The loader creates an
 * InMobiNative for the request's placement id and reports success through onResponse or a mapped
 * AdError2 through finish; buildResult wraps the object in an InMobiNativeAd presenter. The
 * presenter supplies title, description, call-to-action and icon, wires click reporting onto the
 * bound views, and inserts the SDK's primary view into the media container.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiNativeAdapter extends MediationAdapter {

    private static String appId;

    private static final String placementId = StringDecoder.decryptString("");
    private static final String appIdKey = AdManager3.getProviderName() + StringDecoder.decryptString("");

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 adCallback) throws JSONException {
        Request request = (Request) adConfig;
        PresenterListener presenterListener = (PresenterListener) adCallback;

        // initialize runs on every load, so the SDK init and parser registration repeat each time;
        // appId is fetched only while it is still empty.
        initialize(context);

        new NativeLoader(context, request, presenterListener).start();
    }

    @Override
    public final void initialize(Context context) {
        super.initialize(context);

        try {
            if (TextUtils.isEmpty(appId)) {
                loadAppId(context);
            }
            // When loadAppId throws, control jumps to the catch, skipping both this init and the
            // parser registration below.
            InMobiSdk.init(context, appId, buildInitParams());

            // Registers the mapper class in the static AdInfoParser.parsers map under a fixed key;
            // repeated calls put the same key again.
            AdInfoParser.parsers.put(StringDecoder.decryptString(""), InMobiNativeMapper.class);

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
            if (Class.forName(StringDecoder.decryptString("")) != null) {
                return true;
            }

            return false;
        } catch (Throwable exception) {
            return false;
        }
    }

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
     * Uses the given context rather than AppContext; a missing package propagates so initialize
     * skips the SDK init.
     */
    private synchronized void loadAppId(Context context) throws PackageManager.NameNotFoundException {
        if (TextUtils.isEmpty(appId)) {
            String val = appIdKey;
            appId = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(val);
        }
    }

    /**
     * Drives one native request: onStart creates and loads the InMobiNative, its listener reports
     * the outcome, and buildResult wraps a loaded object in a presenter kept for later callbacks.
     */
    static final class NativeLoader extends BaseLoader {

        private Context loaderContext;
        private Request adConfig;
        private InMobiNativeAd currentAd;

        public NativeLoader(Context context, Request adConfig, PresenterListener presenterListener) {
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
            // The placement id must parse as a long, or NumberFormatException is thrown before the
            // request starts.
            final InMobiNative inMobiNative = new InMobiNative(context, Long.valueOf(adConfig.getPlacementId()), new InMobiNative.NativeAdListener() {
                @Override
                public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                    // A null object on success is treated as NO_FILL, so no presenter is built
                    // around null.
                    if (inMobiNative == null) {
                        finish(AdError2.NO_FILL);
                        return;
                    }
                    onResponse(inMobiNative);
                }

                @Override
                public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    AdError2 adError2;

                    // Same status mapping as the other InMobi adapters; three codes collapse into
                    // TOO_FREQUENT and unlisted codes become OTHER_ERROR.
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
                public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {

                }

                @Override
                public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {

                }

                @Override
                public void onAdFullScreenDismissed(InMobiNative inMobiNative) {

                }

                @Override
                public void onUserWillLeaveApplication(InMobiNative inMobiNative) {

                }

                @Override
                public void onAdImpressed(InMobiNative inMobiNative) {
                    // An impression pauses the presenter and a click resumes it; both are skipped
                    // before buildResult has run.
                    if (currentAd != null) {
                        currentAd.pause();
                    }
                }

                @Override
                public void onAdClicked(InMobiNative inMobiNative) {
                    if (currentAd != null) {
                        currentAd.resume();
                    }
                }

                @Override
                public void onMediaPlaybackComplete(InMobiNative inMobiNative) {

                }

                @Override
                public void onAdStatusChanged(InMobiNative inMobiNative) {

                }

                @Override
                public void onUserSkippedMedia(InMobiNative inMobiNative) {

                }
            });
            inMobiNative.setDownloaderEnabled(true);
            inMobiNative.load(context);
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final BasePresenter buildResult(Object result) {
            InMobiNative inMobiNative = (InMobiNative) result;
            currentAd = new InMobiNativeAd(loaderContext, this, inMobiNative);
            return currentAd;
        }
    }

    /**
     * Presenter for a loaded native ad; holds the InMobiNative until onLoad destroys it and
     * detaches its listener.
     */
    static final class InMobiNativeAd extends BasePresenter {

        private Context presenterContext;
        InMobiNative nativeAd;

        public InMobiNativeAd(Context context, BaseLoader<InMobiNative> loader, InMobiNative inMobiNative) {
            super(context, loader, inMobiNative);
            this.nativeAd = inMobiNative;
            presenterContext = context;
        }

        @Override
        public final void onBind(AdViewBinding viewHolder, List list) {
            // Nothing is bound when there is no native object.
            if (nativeAd == null) {
                return;
            }

            List<View> views = viewHolder.getViews();

            if (views.size() != 0) {
                // One shared listener for every view from getViews: a tap makes the SDK report the
                // click and open the landing page, then resume() runs on this presenter. It
                // replaces any click listener those views had.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        nativeAd.reportAdClickAndOpenLandingPage();
                        resume();
                    }
                };

                for (View view : views) {
                    view.setOnClickListener(onClickListener);
                }
            }

            // The media container is cleared, then filled with the SDK's primary view sized to the
            // container's current width; getWidth returns 0 if the container has not been laid out
            // yet.
            if (viewHolder.mediaContainer != null) {
                viewHolder.mediaContainer.removeAllViews();

                View view = nativeAd.getPrimaryViewOfWidth(presenterContext, viewHolder.mediaContainer, (ViewGroup) viewHolder.rootView, viewHolder.mediaContainer.getWidth());

                viewHolder.mediaContainer.addView(view);
            }

            // Notifies the binding's callback after all views are wired, passing null as the first
            // argument plus the presenter's extras.
            if (viewHolder.bindCallback != null) {
                viewHolder.bindCallback.onBound(null, viewHolder, extras);
            }
        }

        @Override
        public final void onDetach(View view) {
        }

        @Override
        public final void onLoad() {
            // Destroys the SDK object and clears its listener, so later SDK events no longer reach
            // the loader's callbacks.
            nativeAd.destroy();
            nativeAd.setNativeAdListener(null);
        }

        @Override
        public final void onResult(Object result) {
            InMobiNative nativeAd = (InMobiNative) result;
            // Copies the text fields and icon URL into the ad description; no image URL is given
            // and rendersOwnView is false, as the media instead comes from the primary view added
            // in onBind.
            Builder.Companion.of(this)
                    .description(nativeAd.getAdDescription())
                    .callToAction(nativeAd.getAdCtaText())
                    .title(nativeAd.getAdTitle())
                    .iconUrl(nativeAd.getAdIconUrl())
                    .imageUrl((String) null)
                    .rendersOwnView(false)
                    .isNative(true)
                    .build();
        }
    }
}
