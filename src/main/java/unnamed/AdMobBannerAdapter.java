/*
 * Serves a standard-size AdMob banner through the program's mediation layer. load builds a
 * BannerAdLoader whose onStart creates an AdView, attaches a listener and requests an ad; the
 * first successful load goes to onResponse, and buildResult wraps the view in a BannerAdView. That
 * presenter moves the AdView into the host's FrameLayout on bind, starts impression tracking on
 * unbind and empties the container on detach. The loader keeps the presenter it built so that
 * leaving the app can resume it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.json.JSONException;

/**
 * AdMob banner Adapter
 */
public class AdMobBannerAdapter extends MediationAdapter {

    /**
     * Owns placement of one AdView; container remembers the last host so onViewDetached can still
     * clear it when handed something that is not a ViewGroup.
     */
    static final class BannerAdView extends BasePresenter implements ImpressionCallback {

        private AdView adView;
        private ViewGroup container;
        private ImpressionTracker adHelper;

        public BannerAdView(Context context, BaseLoader<AdView> loader,
                            AdView adView) {
            super(context, loader, adView);
            this.adView = adView;
        }

        @Override
        public final void onBind(AdViewBinding viewHost, List creativeViews) {
            try {
                if (viewHost.container == null || !(viewHost.container instanceof FrameLayout)) {
                    return;
                }
                container = viewHost.container;
                container.removeAllViews();
                if (container.getChildCount() != 0) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            try {
                if (adView != null) {
                    // A view can have only one parent and addView throws otherwise, so the old
                    // parent is emptied first; this removes all of that parent's children, not
                    // only the ad.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    container.addView(adView);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public final void onUnbind(AdViewBinding viewHost, List creativeViews) {
            if (viewHost.context == null) {
                return;
            }
            if (adHelper == null) {
                adHelper = new ImpressionTracker(viewHost.context);
            }
            if (viewHost.container != null) {
                adHelper.track(viewHost.container, this);
            }
        }

        @Override
        public final void onViewDetached(View container) {
            super.onViewDetached(container);
            if (container != null && container instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) container;
                viewGroup.removeAllViews();
            } else if (this.container != null) {
                this.container.removeAllViews();
            }
        }

        @Override
        public final void onImpression() {
            // The pause made here on impression is undone by the loader's onAdLeftApplication,
            // which calls resume.
            pause();
        }

        @Override
        public final void onLoad() {
        }

        @Override
        public final void onResult(Object renderer) {
            // Posts a state event marking this ad shown and not closed.
            BasePresenter.StateEvent.Builder.of(this).setShown(true).setClosed(false).post();
        }
    }

    /**
     * adLoaded separates the first load, which is reported, from later loads of the same AdView.
     */
    static final class BannerAdLoader extends BaseLoader<AdView> {

        private AdView adView;
        private BannerAdView bannerView;
        private boolean adLoaded;

        public BannerAdLoader(Context context, Request request, PresenterListener listener) {
            super(context, request, listener);
        }

        @Override
        public final void onStart() {
            adView = new AdView(AppContext.context);

            // Size and unit id have to be set before loadAd is called.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);

            AdRequest.Builder builder = new AdRequest.Builder();
            // Without consent, a bundle holding one key and value is added as network extras for
            // the AdMob adapter.
            if (!AdPrivacyUtils.hasConsent()) {
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Example: the first onAdLoaded sets adLoaded and calls onResponse; a second
                    // one for the same view, such as a refresh, only relayouts the parent, so
                    // onResponse runs once.
                    if (adLoaded) {
                        if (adView != null)       {
                            ViewGroup viewGroup = (ViewGroup) adView.getParent();
                            if (viewGroup != null) {
                                viewGroup.requestLayout();
                            }
                        }
                    } else {
                        adLoaded = true;
                        onResponse(adView);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdError2 errorCode2;
                    // Each known SDK code maps to its AdError2 namesake; any other code becomes
                    // OTHER_ERROR.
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
                            errorCode2 = AdError2.INTERNAL_ERROR;
                            break;
                        default:
                            errorCode2 = AdError2.OTHER_ERROR;
                            break;
                    }
                    // The view is destroyed only if it never loaded, so a banner already shown
                    // survives a failed refresh; finish still receives the error either way.
                    if (!adLoaded) {
                        adView.destroy();
                    }
                    finish(errorCode2);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    // bannerView is set in buildResult, so leaving the app before then resumes
                    // nothing.
                    if (bannerView != null) {
                        bannerView.resume();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });

            adView.loadAd(builder.build());
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final BasePresenter buildResult(AdView ad) {
            bannerView = new BannerAdView(AppContext.context, this, ad);
            return bannerView;
        }
    }

    private static final String AD_UNIT_ID = StringDecoder.decryptString("");

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) throws JSONException {
        // The casts require a Request and a PresenterListener; other types throw
        // ClassCastException before loading starts.
        BannerAdLoader bannerLoader = new BannerAdLoader(
                AppContext.context,
                (Request) adConfig,
                (PresenterListener) callback
        );
        bannerLoader.start();
    }

    @Override
    public final void initialize(Context context) {
        super.initialize(context);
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
            // True only when both classes load; ClassNotFoundException or a linkage error is
            // caught and gives false.
            Class<?> sdkClass = Class.forName(StringDecoder.decryptString(""));
            Class<?> adapterClass = Class.forName(StringDecoder.decryptString(""));
            if (sdkClass != null && adapterClass != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
