/*
 * Loads a 50-dp-high banner through the Facebook Audience Network AdView. load creates one
 * FacebookBannerLoader per provider and starts it on each call. The loader's onStart builds the
 * AdView, maps SDK error codes to AdError2 values and passes the loaded view to onResponse.
 * buildResult wraps that view in a FacebookBannerAd, which puts it into a FrameLayout container on
 * bind and destroys it in onLoad; the loader's onStop triggers that destruction.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.List;

import org.json.JSONException;

public class FacebookBannerProvider extends MediationAdapter {
    /**
     * Passed as the placement id to every AdView this provider creates.
     */
    public static final String placementId = StringDecoder.decryptString("");
    /**
     * Created on the first load and reused, so the request and listener from that first call stay
     * in use.
     */
    private FacebookBannerLoader loader;

    @Override
    public final void load(Context context, AdConfig2 config, AdCallback2 callback) throws JSONException {
        // A config or callback of another type throws ClassCastException.
        Request request = (Request) config;
        PresenterListener listener = (PresenterListener) callback;
        if (this.loader == null) {
            this.loader = new FacebookBannerLoader(context, request, listener);
        }

        this.loader.start();
    }

    @Override
    public final String getSdkName() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final String getSdkVersion() {
        return StringDecoder.decryptString("");
    }

    /**
     * Class.forName never returns null, so this is true when the SDK class loads and false when an
     * exception is thrown.
     */
    @Override
    public final boolean isAvailable() {
        try {
            Object sdkClass = Class.forName(StringDecoder.decryptString(""));
            return sdkClass != null;
        } catch (Exception e) {
            return false;
        }
    }

    static final class FacebookBannerLoader extends BaseLoader {
        public static final String tag = StringDecoder.decryptString("");
        private Context context3;
        /**
         * Null until buildResult runs, which is why each SDK callback checks it first.
         */
        private FacebookBannerAd bannerHolder;
        private AdView adView;

        public FacebookBannerLoader(Context context, Request request, PresenterListener listener) {
            super(context, request, listener);
            this.context3 = context;
        }

        @Override
        public final BasePresenter buildResult(Object med) {
            AdView view = (AdView) med;
            this.bannerHolder = new FacebookBannerAd(this.context3, this, view);
            return this.bannerHolder;
        }

        /**
         * The listener is attached before loadAd, so no SDK callback can arrive without a handler.
         */
        @Override
        public final void onStart() {
            this.adView = new AdView(this.context3, placementId, AdSize.BANNER_HEIGHT_50);
            this.adView.setAdListener(new AdListener() {
                @Override
                public final void onError(Ad ad, AdError error) {
                    // Unlisted codes stay LOAD_ERROR. For example, 1001 gives NO_FILL, while 3001
                    // is not mapped here and gives LOAD_ERROR.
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
                    }

                    FacebookBannerLoader.this.finish(reason);
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    // onResponse receives the field itself, so a null field is never passed on.
                    if (FacebookBannerLoader.this.adView != null) {
                        FacebookBannerLoader.this.onResponse(FacebookBannerLoader.this.adView);
                    }

                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                    if (FacebookBannerLoader.this.bannerHolder != null) {
                        FacebookBannerLoader.this.bannerHolder.pause();
                    }

                }

                @Override
                public final void onAdClicked(Ad ad) {
                    if (FacebookBannerLoader.this.bannerHolder != null) {
                        FacebookBannerLoader.this.bannerHolder.resume();
                    }

                }
            });
            this.adView.loadAd();
        }

        @Override
        public final void onStop() {
            // Does nothing if no result was ever built.
            FacebookBannerAd holder = this.bannerHolder;
            if (holder != null) {
                holder.onLoad();
            }

        }
    }

    static final class FacebookBannerAd extends BasePresenter {
        public static final String defaultTag = StringDecoder.decryptString("");
        private ViewGroup container;
        private AdView adView;

        public FacebookBannerAd(Context context, BaseLoader<AdView> loader, AdView adView) {
            super(context, loader, adView);
            this.adView = adView;
        }

        /**
         * Only a FrameLayout container is used; any other container, or null, leaves the views
         * untouched. Exceptions are swallowed, so a failure partway through can leave the
         * container empty.
         */
        @Override
        public final void onBind(AdViewBinding viewSet, List list) {
            try {
                if (viewSet.container != null && viewSet.container instanceof FrameLayout) {
                    this.container = viewSet.container;
                    this.container.removeAllViews();
                    if (this.adView != null) {
                        // Detach the banner from any previous parent before adding it here
                        ViewGroup parent = (ViewGroup)this.adView.getParent();
                        // Clears every child of the old parent, not only the banner.
                        if (parent != null) {
                            parent.removeAllViews();
                        }

                        this.container.addView(this.adView);
                    }
                }
            } catch (Exception e) {
            }

        }

        @Override
        public final void onLoad() {
            AdView view = this.adView;
            if (view != null) {
                view.destroy();
            }

        }

        @Override
        public final void onResult(Object result) {
            // Marks the result as cacheable and not completed.
            BasePresenter.Builder.BuilderHolder.create(this).withCacheable(true).withCompleted(false).build();
        }
    }
}
