/*
 * Loads one AdMob unified native ad for a request and wraps it in a presenter that binds the ad
 * into the app's views. load casts the config and callback to the loader's Request and
 * PresenterListener types and starts a NativeAdLoader. Its onStart builds an AdLoader for the unit
 * id in responseValue and passes a loaded ad to onResponse. buildResult wraps the ad in a
 * NativeAdHolder and keeps it, so AdMob's impression and click callbacks can reach it. A failed
 * load maps the SDK's error code onto an AdError2 and ends through finish.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import org.json.JSONException;

/** AdMob native ad adapter: loads the native ad of the request's ad unit and binds it to the app's layout. */
public class AdMobNativeAdapter extends MediationAdapter {

    /**
     * Presenter around one loaded native ad; it keeps its own reference to the ad and to the AdMob
     * view it creates on each bind.
     */
    static final class NativeAdHolder extends BasePresenter<UnifiedNativeAd> {
        private final UnifiedNativeAd nativeAd;
        private UnifiedNativeAdView adView;

        NativeAdHolder(Context context, BaseLoader<UnifiedNativeAd> loader, UnifiedNativeAd nativeAd) {
            super(context, loader, nativeAd);
            this.nativeAd = nativeAd;
        }

        @Override
        public final void onResult(UnifiedNativeAd ad) {
            // Records the ad's headline, body and call to action under the builder's impression,
            // tracking and click slots, and marks the result as not cacheable and completed.
            Builder.BuilderHolder.create(this).withImpressionUrl(ad.getHeadline()).withTrackingUrl(ad.getBody())
                    .withClickUrl(ad.getCallToAction()).withCacheable(false).withCompleted(true).build();
        }

        @Override
        protected final void onBind(AdViewBinding binding, List<? extends View> views) {
            // The media container is used when it is set, otherwise the plain container; with
            // neither there is nothing to bind into, so the bind is skipped.
            ViewGroup parent = binding.mediaContainer != null ? binding.mediaContainer : binding.container;
            if (parent == null) {
                return;
            }
            // A new UnifiedNativeAdView is made on every bind, and removeAllViews first clears
            // whatever the parent held, including the view from an earlier bind.
            adView = new UnifiedNativeAdView(context);
            parent.removeAllViews();
            parent.addView(adView);
            // Clicks are taken from the action view, or from the whole root when there is no
            // action view.
            adView.setCallToActionView(binding.actionView != null ? binding.actionView : binding.root);
            adView.setNativeAd(nativeAd);
        }

        @Override
        public final void onDetach(View view) {
            // Takes the ad view out of whatever parent it ended up in and drops the reference, so
            // the next bind builds a fresh view.
            if (adView != null && adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }

        @Override
        protected final void onLoad() {
            // Releases the SDK's native ad object that this presenter holds.
            nativeAd.destroy();
        }
    }

    static final class NativeAdLoader extends BaseLoader<UnifiedNativeAd> {
        /**
         * Last presenter built by buildResult; null until an ad has loaded, so callbacks that
         * arrive earlier are ignored.
         */
        private NativeAdHolder holder;

        NativeAdLoader(Context context, Request request, PresenterListener listener) {
            super(context, request, listener);
        }

        @Override
        public final void onStart() {
            // responseValue is the unit id that AdMob is asked for.
            AdLoader loader = new AdLoader.Builder(context, responseValue)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            onResponse(ad);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Example: ERROR_CODE_NO_FILL becomes NO_FILL (1001); any code not
                            // listed here becomes INTERNAL_ERROR (1007).
                            switch (errorCode) {
                                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                    finish(AdError2.INVALID_REQUEST);
                                    break;
                                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                    finish(AdError2.NETWORK_ERROR);
                                    break;
                                case AdRequest.ERROR_CODE_NO_FILL:
                                    finish(AdError2.NO_FILL);
                                    break;
                                default:
                                    finish(AdError2.INTERNAL_ERROR);
                                    break;
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            // An impression pauses the holder and a click resumes it; both are
                            // skipped until buildResult has set holder.
                            if (holder != null) {
                                holder.pause();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            if (holder != null) {
                                holder.resume();
                            }
                        }
                    })
                    .build();
            AdRequest.Builder builder = new AdRequest.Builder();
            // Without consent, the request carries an extras bundle for the AdMob mediation
            // adapter; with consent it is sent without extras.
            if (!AdPrivacyUtils.hasConsent()) {
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            loader.loadAd(builder.build());
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final BasePresenter<UnifiedNativeAd> buildResult(UnifiedNativeAd ad) {
            holder = new NativeAdHolder(context, this, ad);
            return holder;
        }
    }

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) throws JSONException {
        // The casts require the framework to pass a Request and a PresenterListener; any other
        // type throws ClassCastException before loading starts.
        new NativeAdLoader(context, (Request) adConfig, (PresenterListener) callback).start();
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
            // The adapter counts as available only when the AdMob native ad class can be loaded.
            // Class.forName throws rather than returning null when the class is missing, and any
            // Throwable counts as absent.
            return Class.forName("com.google.android.gms.ads.formats.UnifiedNativeAd") != null;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
