/*
 * Mediation adapter that loads MoPub native ads and presents them. load() wraps the request and
 * listener in a MoPubNativeLoader. If the SDK is not ready, onStart marks the load as pending and
 * the loader waits for MoPubSdkInitializer to notify it through update(), which then sends the
 * request. The loader maps a successful response to a MoPubNativeAdHolder through the base loader,
 * and maps MoPub error codes to AdError2 values. The holder copies the static ad's assets into
 * presenter fields, binds views according to the underlying network type, and reacts to
 * impressions and clicks through MoPub's event listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.mopub.common.MoPub;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.AdmobMediumBannerNative;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.FacebookNative;
import com.mopub.nativeads.GooglePlayServicesNative;
import com.mopub.nativeads.MoPubCustomEventNative;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MopubMediumBannerNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;

import java.util.EnumSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

public class MoPubNativeAdapter extends MediationAdapter {

    /**
     * Ad unit id used both to initialize the SDK and to build the native request.
     */
    protected static final String placementId = StringDecoder.decryptString("");
    public static final String ADAPTER_KEY = StringDecoder.decryptString("");
    public static final String EVENT_KEY = StringDecoder.decryptString("");
    public static final String PAYLOAD_KEY = StringDecoder.decryptString("");
    public static final String EXTRA_KEY = StringDecoder.decryptString("");

    @Override
    public final void load(Context context, AdConfig2 request, AdCallback2 listener) throws JSONException {
        // The caller must pass a Request and a PresenterListener; any other type throws
        // ClassCastException.
        Request adRequest = (Request) request;
        PresenterListener presenterListener = (PresenterListener) listener;
        MoPubNativeLoader loader = new MoPubNativeLoader(context, adRequest, presenterListener);
        loader.start();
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
            // Availability depends on whether a named class can be loaded; Class.forName throws
            // rather than returning null, so any failure reports unavailable.
            Class<?> adClass = Class.forName(StringDecoder.decryptString(""));
            return adClass != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        // Maps a key from StringDecoder to MoPubNativeAdFactory in the shared AdInfoParser table.
        AdInfoParser.parsers.put(StringDecoder.decryptString(""), MoPubNativeAdFactory.class);
    }

    /**
     * Drives one native request. requested is true while a makeRequest is in flight, and
     * pendingLoad records that a load was asked for but not yet sent, so that an SDK-ready
     * notification can send it.
     */
    static final class MoPubNativeLoader extends BaseLoader implements MoPubNative.MoPubNativeNetworkListener, Observer {

        private MoPubNative moPubNative;
        private boolean requested;
        private boolean pendingLoad;
        private Context context;

        @Override
        public final BasePresenter buildResult(Object nativeAd) {
            return new MoPubNativeAdHolder(context, this, (NativeAd) nativeAd);
        }

        public MoPubNativeLoader(Context context, Request request, PresenterListener eventListener) {
            super(context, request, eventListener);
            this.context = context;
            // Observes the initializer from construction on; only onStop removes the observer.
            MoPubSdkInitializer.getInstance().addObserver(this);
        }

        @Override
        public final void logRequest() {
            super.logRequest();
            // The MoPubNative object is created here, so requestAd and the null checks in the
            // listener callbacks depend on logRequest having run first.
            moPubNative = new MoPubNative(context, placementId, this);
        }

        @Override
        public final void onStart() {
            // Set first so that a later SDK-ready notification triggers the request.
            pendingLoad = true;
            // Three cases: if the SDK is not initialized, initialization starts and the request
            // waits for update(); if it is ready and nothing is in flight, the request goes out
            // now; otherwise nothing happens until update() fires.
            if (!MoPub.isSdkInitialized()) {
                MoPubSdkInitializer.getInstance().initialize(context, placementId);
            } else if (!requested && MoPubSdkInitializer.sdkReady) {
                requestAd();
            }
        }

        private void requestAd() {

            // A renderer is registered before makeRequest; this one is given no view binder.
            MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(null);
            moPubNative.registerAdRenderer(adRenderer);
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                    RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.STAR_RATING);
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .desiredAssets(desiredAssets)
                    .build();
            moPubNative.makeRequest(requestParameters);
            // Clearing pendingLoad stops later update() calls from issuing a duplicate request.
            requested = true;
            pendingLoad = false;
        }

        @Override
        public final void onStop() {
            // Stops SDK-ready notifications before destroying the request object.
            MoPubSdkInitializer.getInstance().deleteObserver(this);
            if (moPubNative != null) {
                moPubNative.destroy();
            }
        }

        @Override
        public final void onNativeLoad(NativeAd nativeAd) {

            // Reset first, so that a later onStart can request again whatever the outcome.
            requested = false;
            // Without a request object, the callback returns without reporting anything.
            if (moPubNative == null) {
                return;
            }
            if (nativeAd == null) {
                finish(AdError2.NO_FILL);
            } else {
                super.onResponse(nativeAd);
            }
        }

        @Override
        public final void onNativeFail(NativeErrorCode nativeErrorCode) {

            requested = false;
            if (moPubNative == null) {
                return;
            }
            // Null or unlisted codes stay UNSPECIFIED; for example, NETWORK_TIMEOUT becomes
            // TIMEOUT and INVALID_RESPONSE becomes SERVER_ERROR.
            AdError2 error = AdError2.UNSPECIFIED;
            if (nativeErrorCode != null) {
                if (nativeErrorCode == NativeErrorCode.EMPTY_AD_RESPONSE) {
                    error = AdError2.EMPTY_RESPONSE;
                } else if (nativeErrorCode == NativeErrorCode.IMAGE_DOWNLOAD_FAILURE) {
                    error = AdError2.IMAGE_DOWNLOAD_FAILED;
                } else if (nativeErrorCode == NativeErrorCode.CONNECTION_ERROR) {
                    error = AdError2.CONNECTION_ERROR;
                } else if (nativeErrorCode == NativeErrorCode.INVALID_REQUEST_URL
                        || nativeErrorCode == NativeErrorCode.NETWORK_INVALID_REQUEST) {
                    error = AdError2.INVALID_REQUEST;
                } else if (nativeErrorCode == NativeErrorCode.NETWORK_TIMEOUT) {
                    error = AdError2.TIMEOUT;
                } else if (nativeErrorCode == NativeErrorCode.NETWORK_NO_FILL) {
                    error = AdError2.NO_FILL;
                } else if (nativeErrorCode == NativeErrorCode.NETWORK_INVALID_STATE
                        || nativeErrorCode == NativeErrorCode.INVALID_RESPONSE
                        || nativeErrorCode == NativeErrorCode.UNEXPECTED_RESPONSE_CODE
                        || nativeErrorCode == NativeErrorCode.SERVER_ERROR_RESPONSE_CODE) {
                    error = AdError2.SERVER_ERROR;
                } else if (nativeErrorCode == NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR) {
                    error = AdError2.RENDERER_CONFIGURATION_ERROR;
                } else if (nativeErrorCode == NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR
                        || nativeErrorCode == NativeErrorCode.NATIVE_ADAPTER_NOT_FOUND) {
                    error = AdError2.ADAPTER_CONFIGURATION_ERROR;
                }
            }
            finish(error);
        }

        @Override
        public final void update(Observable o, Object arg) {
            // Acts only when a load is waiting; requestAd then clears the flag.
            if (pendingLoad) {
                requestAd();
            }
        }
    }

    /**
     * Presenter for one loaded NativeAd. onResult fills presenter fields from the static ad and
     * chooses a content id and cacheable and visible flags by network type. onBind and onUnbind
     * attach the ad to a view binding according to the network. Impressions call pause() and
     * clicks call resume().
     */
    static final class MoPubNativeAdHolder extends BasePresenter implements ImpressionCallback {

        /**
         * Created lazily in onUnbind for the two medium-banner types, and cleared when the view
         * detaches.
         */
        private ImpressionTracker viewabilityTracker;
        private boolean loaded = false;
        private Context context;
        private NativeAd nativeAd;


        @Override
        public final void onImpression() {
            // Same effect as MoPub's own impression callback, which is set in onResult.
            this.pause();
        }

        @Override
        public final void onLoad() {
        }

        @Override
        public final void onViewDetached(View view) {
            super.onViewDetached(view);
            if (viewabilityTracker != null) {
                viewabilityTracker.clear();
            }
        }

        @Override
        public final void onBind(AdViewBinding binding, List list) {

            // Nothing is bound without an ad or a root view.
            if (nativeAd == null || binding.root == null) {
                return;
            }
            MoPubViewBinder builder = new MoPubViewBinder(context, binding, nativeAd);
            BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
            // Medium-banner ads from MoPub and AdMob are bound entirely by the binder and skip
            // prepare.
            if (baseNativeAd instanceof MopubMediumBannerNative.NativeBannerAd) {
                builder.bind();
                return;
            } else if (baseNativeAd instanceof AdmobMediumBannerNative.AdmobBannerAd) {
                builder.bind();
                return;
            } else if (baseNativeAd instanceof MoPubCustomEventNative.MoPubStaticNativeAd) {
                // targetUrl and imageUrl are the presenter fields that onResult filled from the
                // main image URL and the icon URL.
                String mainImage = targetUrl;
                String iconImage = imageUrl;
                // A 35 by 35 pixel privacy icon with 10-pixel top and right margins is added only
                // when the container is a FrameLayout.
                if (builder.binding.container != null && builder.binding.container instanceof FrameLayout) {
                    ImageView privacyIconContainer = new ImageView(builder.binding.container.getContext());
                    FrameLayout.LayoutParams privacyIconContainerLayoutParams =
                            new FrameLayout.LayoutParams(35, 35);
                    privacyIconContainerLayoutParams.rightMargin = 10;
                    privacyIconContainerLayoutParams.topMargin = 10;
                    privacyIconContainer.setImageDrawable(
                            Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(builder.context));
                    builder.addView(privacyIconContainer, privacyIconContainerLayoutParams);
                }
                if (builder.binding.mainImageListener != null) {
                    // Listeners receive a null view here, so they get only the URL to work with.
                    builder.binding.mainImageListener.onImageReady(null, builder.binding, mainImage);
                }
                if (builder.binding.iconImageListener != null) {
                    builder.binding.iconImageListener.onImageReady(null, builder.binding, iconImage);
                }
            } else if (baseNativeAd instanceof FacebookNative.FacebookStaticNativeAd) {
                // The same tags set on the media and icon views below are passed to prepare at the
                // end of this branch.
                String facebookMainImageTag = StringDecoder.decryptString("");
                String facebookIconTag = StringDecoder.decryptString("");
                FacebookNative.FacebookStaticNativeAd staticAd =
                        (FacebookNative.FacebookStaticNativeAd) baseNativeAd;
                String mainImage = targetUrl;
                String iconImage = imageUrl;

                if (staticAd.getNativeAd() != null && builder.binding.container != null
                        && builder.binding.container instanceof FrameLayout) {

                    AdChoicesView adChoicesView = new AdChoicesView(builder.binding.container.getContext(), staticAd.getNativeAd(),
                            true);
                    builder.addView(adChoicesView, null);
                }

                if (builder.binding.mainImageListener != null) {
                    MediaView mainMediaView = new MediaView(builder.context);
                    mainMediaView.setTag(facebookMainImageTag);
                    builder.binding.mainImageListener.onImageReady(mainMediaView, builder.binding, mainImage);
                }

                if (builder.binding.iconImageListener != null) {
                    AdIconView adIconView = new AdIconView(builder.context);
                    adIconView.setTag(facebookIconTag);
                    builder.binding.iconImageListener.onImageReady(adIconView, builder.binding, iconImage);
                }

                // This branch returns here and so skips the one-argument prepare at the end.
                nativeAd.prepare(binding.root, facebookMainImageTag, facebookIconTag, list);
                return;
            } else if (baseNativeAd instanceof GooglePlayServicesNative.GooglePlayServicesNativeAd) {
                // Google Play ads get their own binding and then fall through to prepare.
                builder.bindGooglePlay((GooglePlayServicesNative.GooglePlayServicesNativeAd) baseNativeAd, list, imageUrl);
            } else {
                // Any other network is bound like the MoPub static case, but without the privacy
                // icon.
                String mainImage = targetUrl;
                String iconImage = imageUrl;
                if (builder.binding.mainImageListener != null) {
                    builder.binding.mainImageListener.onImageReady(null, builder.binding, mainImage);
                }
                if (builder.binding.iconImageListener != null) {
                    builder.binding.iconImageListener.onImageReady(null, builder.binding, iconImage);
                }
            }
            // Reached by the MoPub static, Google Play and fallback branches.
            nativeAd.prepare(binding.root);
        }

        @Override
        public final void onUnbind(AdViewBinding binding, List list) {

            // The base unbind runs even when the root view is missing.
            super.onUnbind(binding, list);

            if (binding.root == null) {
                return;
            }

            BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();

            // Only the two medium-banner types get viewability tracking; the tracker is reused
            // across unbinds and reports to onImpression.
            if (baseNativeAd instanceof MopubMediumBannerNative.NativeBannerAd
                    || baseNativeAd instanceof AdmobMediumBannerNative.AdmobBannerAd) {
                if (viewabilityTracker == null) {
                    viewabilityTracker = new ImpressionTracker(binding.root);
                }

                if (binding.container != null) {
                    viewabilityTracker.track(binding.container, this);
                }
            }
        }

        public MoPubNativeAdHolder(Context context, BaseLoader<NativeAd> adLoader, NativeAd nativeAd) {
            super(context, adLoader, nativeAd);
            this.context = context;
            // Replaced in onResult by the object passed to it.
            this.nativeAd = nativeAd;
        }

        @Override
        public final void onResult(final Object adObj) {
            // The result must be a NativeAd whose base ad is a StaticNativeAd; otherwise the casts
            // throw.
            nativeAd = (NativeAd) adObj;
            BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
            StaticNativeAd staticNativeAd = ((StaticNativeAd) baseNativeAd);
            String callToAction = staticNativeAd.getCallToAction();
            String message = staticNativeAd.getText();
            String title = staticNativeAd.getTitle();
            String iconUrl = staticNativeAd.getIconImageUrl();
            String imageUrl = staticNativeAd.getMainImageUrl();
            Double rating = staticNativeAd.getStarRating();
            // Assets map onto differently named builder slots: title to impression URL,
            // call-to-action to click URL, text to tracking URL, icon to image URL, main image to
            // target URL, and star rating to duration.
            BasePresenter.Builder builder = BasePresenter.Builder.BuilderHolder.create(this)
                    .withImpressionUrl(title)
                    .withClickUrl(callToAction)
                    .withTrackingUrl(message)
                    .withImageUrl(iconUrl)
                    .withTargetUrl(imageUrl)
                    .withDuration(rating);

            builder.isRequired = true;
            builder.build();

            // MoPub's impression and click callbacks drive pause() and resume() on this presenter.
            nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                @Override
                public final void onImpression(View view) {
                    pause();
                }

                @Override
                public final void onClick(View view) {
                    resume();
                }
            });

            // Flags are chosen by network: medium banners get cacheable false and visible true;
            // Google Play and Facebook get the reverse; MoPub static ads get the reverse without
            // the one-argument placement call first. Unmatched types keep their current values.
            if (baseNativeAd instanceof MopubMediumBannerNative.NativeBannerAd) {
                setPlacement(staticNativeAd.getPlacementId());
                setPlacement(StringDecoder.decryptString(""), false, true);
            } else if (baseNativeAd instanceof AdmobMediumBannerNative.AdmobBannerAd) {
                setPlacement(staticNativeAd.getPlacementId());
                setPlacement(StringDecoder.decryptString(""), false, true);
            } else if (baseNativeAd instanceof GooglePlayServicesNative.GooglePlayServicesNativeAd) {
                setPlacement(staticNativeAd.getPlacementId());
                setPlacement(StringDecoder.decryptString(""), true, false);
            } else if (baseNativeAd instanceof FacebookNative.FacebookStaticNativeAd) {
                setPlacement(staticNativeAd.getPlacementId());
                setPlacement(StringDecoder.decryptString(""), true, false);
            } else if (baseNativeAd instanceof MoPubCustomEventNative.MoPubStaticNativeAd) {
                setPlacement(StringDecoder.decryptString(""), true, false);
            }
        }

        private void setPlacement(String key, boolean cacheable, boolean visible) {
            // The key goes both to the shared request and to this presenter, so both carry the
            // same content id.
            presenterHost.request.contentId = key;
            contentId = key;
            this.cacheable = cacheable;
            this.visible = visible;
        }
    }

}
