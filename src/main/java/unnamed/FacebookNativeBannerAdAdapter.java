/*
 * Loads and binds Audience Network native banner ads through the same loader and holder pattern as
 * the native adapter. load builds a FacebookNativeBannerAdLoader, whose logRequest creates the
 * NativeBannerAd that onStart then listens on and loads. buildResult wraps the ad in a
 * FacebookNativeBannerAdHolder, which fills text, attaches AdChoices and icon views and registers
 * the clickable views. Impressions only pause the holder and add no overlay. initialize registers
 * an extractor but does not start the SDK itself.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.List;

import org.json.JSONException;

public class FacebookNativeBannerAdAdapter extends MediationAdapter {
    private static final String LOG_TAG = StringDecoder.decryptString("");
    /**
     * Replaced on every load call, so only the latest loader is referenced.
     */
    private FacebookNativeBannerAdLoader nativeLoader;

    @Override
    public final void load(Context context, AdConfig2 adConfig, AdCallback2 callback) throws JSONException {
        Request request = (Request) adConfig;
        PresenterListener listener = (PresenterListener) callback;
        nativeLoader = new FacebookNativeBannerAdLoader(context, request, listener);
        nativeLoader.start();
    }

    @Override
    public final void initialize(Context applicationContext) {
        super.initialize(applicationContext);
        // Registers the same extractor class as the native adapter. Unlike that adapter, the SDK
        // is not started here.
        AdInfoParser.parsers.put(StringDecoder.decryptString(""), FacebookNativeAdExtractor.class);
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
            // A missing class makes Class.forName throw, so the catch returns false; any Throwable
            // counts as unavailable.
            if (Class.forName(StringDecoder.decryptString("")) != null) return true;
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Presents one NativeBannerAd: copies its text into the builder, binds the AdChoices and icon
     * views, and destroys the ad in onLoad.
     */
    static final class FacebookNativeBannerAdHolder extends BasePresenter {
        private static final String TAG = StringDecoder.decryptString("");
        private NativeBannerAd nativeBannerAd;
        private AdIconView iconView;
        private Context context;
        private Handler handler = new Handler(Looper.getMainLooper());

        public FacebookNativeBannerAdHolder(Context context, BaseLoader<NativeBannerAd> loader, NativeBannerAd ad) {
            super(context, loader, ad);
            this.nativeBannerAd = ad;
            this.context = context;
        }

        @Override
        public final void onResult(Object obj) {
            NativeBannerAd ad = (NativeBannerAd) obj;
            // Passes the call-to-action, body and headline with withIcon(false) and
            // required(true), the same as the native holder.
            Builder.builder(this).callToAction(ad.getAdCallToAction()).body(ad.getAdBodyText()).headline(ad.getAdHeadline()).withIcon(false).required(true).build();
        }

        @Override
        public final void onBind(AdViewBinding viewHolder, List views) {
            try {
                // Empties the AdChoices container and adds a fresh AdChoicesView; inside a
                // FrameLayout the badge is pinned to the end edge.
                if (viewHolder.adChoicesContainer != null && viewHolder.adChoicesContainer instanceof ViewGroup) {
                    viewHolder.adChoicesContainer.removeAllViews();
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);

                    if (viewHolder.adChoicesContainer != null) {
                        final ViewGroup viewGroup = viewHolder.adChoicesContainer;
                        viewGroup.removeAllViews();
                        viewGroup.addView(adChoicesView);

                        if (viewGroup instanceof FrameLayout) {
                            // FrameLayout.addView without params assigns FrameLayout.LayoutParams,
                            // so the cast holds.
                            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) adChoicesView.getLayoutParams();
                            p.gravity = Gravity.END;
                            viewHolder.adChoicesContainer.requestLayout();
                        }
                    }
                }

                if (viewHolder.iconContainer != null) {
                    // The icon view is created only when the binding has an icon slot; otherwise
                    // iconView keeps its prior value when it is registered.
                    iconView = new AdIconView(context);
                    viewHolder.iconContainer.attach(iconView, viewHolder, null);
                }

                // Three cases pick what is clickable. A null list uses every view from the
                // binding, an empty list uses the two-argument SDK overload with no explicit list,
                // and a non-empty list is passed as given. Exceptions during binding are
                // swallowed.
                if (views == null) {
                    List<View> clickableViews = viewHolder.getViews();
                    nativeBannerAd.registerViewForInteraction(viewHolder.view, iconView, clickableViews);
                } else if (views.isEmpty()) {
                    nativeBannerAd.registerViewForInteraction(viewHolder.view, iconView);
                } else {
                    nativeBannerAd.registerViewForInteraction(viewHolder.view, iconView, views);
                }

            } catch (Exception e) {

            }
        }

        @Override
        public final void onLoad() {
            // Clearing the listener before destroy stops further callbacks, then any handler
            // messages are dropped.
            if (nativeBannerAd != null) {
                nativeBannerAd.setAdListener(null);
                nativeBannerAd.destroy();
            }

            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Drives one native banner request: creates the NativeBannerAd, maps SDK callbacks to finish,
     * onResponse, pause and resume, and builds the holder.
     */
    static final class FacebookNativeBannerAdLoader extends BaseLoader {
        private static final String TAG = StringDecoder.decryptString("");
        private NativeBannerAd nativeBannerAd;
        private Request placement;
        private FacebookNativeBannerAdHolder holder;
        private Context context;

        public FacebookNativeBannerAdLoader(Context context, Request placement, PresenterListener listener) {
            super(context, placement, listener);
            this.placement = placement;
            this.context = context;
        }

        @Override
        public final void logRequest() {
            super.logRequest();
            // onStart uses this field, so logRequest has to run first.
            nativeBannerAd = new NativeBannerAd(context, placement.getPlacementId());
        }

        @Override
        public final void onStart() {
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public final void onAdClicked(Ad adEvent) {
                    // Clicks reach the holder only after buildResult has set it.
                    if (holder != null)
                        holder.resume();
                }

                @Override
                public final void onError(Ad adEvent, AdError error) {
                    // Same mapping as the native loader: 1000, 1001, 1002, 2000 and 2001 become
                    // specific errors, and any other code finishes with GENERIC_ERROR; each path
                    // calls finish once.
                    AdError2 adError2 = AdError2.GENERIC_ERROR;

                    switch (error.getErrorCode()) {
                        case 1002:
                            adError2 = AdError2.LOAD_TOO_FREQUENTLY;
                            break;
                        case 1001:
                            adError2 = AdError2.NO_FILL;
                            break;
                        case 1000:
                            adError2 = AdError2.NETWORK_ERROR;
                            break;
                        case 2001:
                            adError2 = AdError2.INTERNAL_ERROR;
                            finish(adError2);
                            return;
                        case 2000:
                            adError2 = AdError2.SERVER_ERROR;
                            finish(adError2);
                            return;
                        default:
                            finish(adError2);
                            return;

                    }

                    finish(adError2);
                }

                @Override
                public final void onLoggingImpression(Ad adEvent) {
                    // An impression only pauses the holder; no click overlay is applied for
                    // banners.
                    if (holder != null) {
                        holder.pause();
                    }
                }

                @Override
                public final void onAdLoaded(Ad adEvent) {
                    // A null ad fails with GENERIC_ERROR; otherwise the stored NativeBannerAd is
                    // delivered to onResponse.
                    if (adEvent == null) {
                        AdError2 error = AdError2.GENERIC_ERROR;
                        finish(error);
                        return;
                    }

                    onResponse(nativeBannerAd);
                }

                @Override
                public final void onMediaDownloaded(Ad adEvent) {

                }
            });

            // Loading starts only after the listener is in place.
            nativeBannerAd.loadAd();
        }

        @Override
        public final void onStop() {

        }

        @Override
        public final BasePresenter buildResult(Object loader) {
            NativeBannerAd ad = (NativeBannerAd) loader;
            // Kept so the click and impression callbacks can reach the holder.
            holder = new FacebookNativeBannerAdHolder(context, this, ad);
            return holder;
        }
    }
}
