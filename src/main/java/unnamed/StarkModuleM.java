/*
 * Connects StartApp native ads to the mediation layer. load starts a StartAppNativeLoader, which
 * asks StartApp for a single native ad. An empty result is reported as no fill; otherwise the
 * first ad is wrapped in a StartAppNativeHolder through buildResult. The holder fills the ad
 * record from the ad's title and description, registers the bound root view with StartApp for
 * display and click callbacks, and unregisters it on detach. init and isAvailable start the SDK
 * from a metadata app id and probe for the StartApp class by name.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdDisplayListener;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

import org.json.JSONException;

/** StartApp native ad adapter: loads one native ad and registers the bound root view with it. */
public class StarkModuleM extends MediationAdapter {
    /**
     * Built once at class load from the provider name and the string decryptString returns. init
     * reads the StartApp app id under this key.
     */
    private static final String prefsKey = AdManager3.getProviderName() + StringDecoder.decryptString("");

    static final class StartAppNativeHolder extends BasePresenter<NativeAdDetails> {
        /**
         * The same ad object is kept so onBind and onDetach register and unregister the same
         * instance.
         */
        private final NativeAdDetails details;

        StartAppNativeHolder(Context context, BaseLoader<NativeAdDetails> loader, NativeAdDetails details) {
            super(context, loader, details);
            this.details = details;
        }

        @Override
        public final void onResult(NativeAdDetails ad) {
            // Puts the title into the impression-url slot and the description into the
            // tracking-url slot. The result is marked not cacheable and already completed.
            Builder.BuilderHolder.create(this).withImpressionUrl(ad.getTitle()).withTrackingUrl(ad.getDescription())
                    .withCacheable(false).withCompleted(true).build();
        }

        @Override
        protected final void onBind(AdViewBinding binding, List<? extends View> views) {
            // Without a root view there is nothing to register, so StartApp reports no display or
            // click for this binding.
            if (binding.root == null) {
                return;
            }
            // StartApp calls back for this view: a display calls pause on the presenter, and a
            // click calls resume.
            details.registerViewForInteraction(binding.root, new NativeAdDisplayListener() {
                @Override
                public void adDisplayed(NativeAdDetails ad) {
                    pause();
                }

                @Override
                public void adClicked(NativeAdDetails ad) {
                    resume();
                }
            });
        }

        @Override
        public final void onDetach(View view) {
            // Pairs with registerViewForInteraction in onBind, so a detached view stops reporting.
            details.unregisterView();
        }

        @Override
        protected final void onLoad() {
        }
    }

    static final class StartAppNativeLoader extends BaseLoader<NativeAdDetails> {
        StartAppNativeLoader(Context context, Request request, PresenterListener listener) {
            super(context, request, listener);
        }

        @Override
        public final void onStart() {
            // The current consent state and time are handed to StartApp before each request.
            StartAppSDK.setUserConsent(context, StringDecoder.decryptString(""), System.currentTimeMillis(), AdPrivacyUtils.isConsentGiven());
            final StartAppNativeAd nativeAd = new StartAppNativeAd(context);
            // Exactly one ad is requested, so only the first entry of getNativeAds is used.
            nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1), new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    List<NativeAdDetails> ads = nativeAd.getNativeAds();
                    // A success callback with no ads counts as no fill, not as a load failure.
                    if (ads.isEmpty()) {
                        finish(AdError2.NO_FILL);
                    } else {
                        onResponse(ads.get(0));
                    }
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    finish(AdError2.LOAD_FAILED);
                }
            });
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final BasePresenter<NativeAdDetails> buildResult(NativeAdDetails details) {
            // Wraps the loaded ad with this loader as its owner.
            return new StartAppNativeHolder(context, this, details);
        }
    }

    @Override
    public final void load(Context context, AdConfig2 request, AdCallback2 listener) throws JSONException {
        // Casts to Request and PresenterListener; other argument types throw ClassCastException.
        new StartAppNativeLoader(context, (Request) request, (PresenterListener) listener).start();
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        try {
            // Any failure, including a missing StartApp class or a null metadata value, is
            // swallowed and leaves the SDK uninitialised.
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
        try {
            // forName returns a class or throws, so this is true only when the StartApp native
            // classes are present.
            return Class.forName("com.startapp.android.publish.ads.nativead.StartAppNativeAd") != null;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
