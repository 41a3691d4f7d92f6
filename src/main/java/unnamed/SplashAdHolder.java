/*
 * Groups three collaborators that a splash ad screen is wired with. LayoutBinder names the splash
 * layouts and maps view ids onto an ad's parts. ProviderFactory builds the native and interstitial
 * loaders. EndAction opens MainActivity when the splash ends. Each keeps a reference to its
 * SplashAdHolder, though none of them reads it in this code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import defPackage.MainActivity;

/** The splash ad module: its view binder, provider factory and end action ({@link LayoutBinder}, {@link ProviderFactory}, {@link EndAction}). */
public final class SplashAdHolder {
    /**
     * Each getter looks up one id in the view it is handed. A missing id yields null, and a view
     * of another class than the getter's return type throws ClassCastException at the cast.
     */
    public static final class LayoutBinder implements AdViewBinder

    {
        final SplashAdHolder holder;

        public LayoutBinder(final SplashAdHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void bindAd(final InterstitialAdData interstitialAdData, final View view) {
            // Assumes the ad data is a NativeAdBinder. Any other InterstitialAdData throws
            // ClassCastException here.
            final NativeAdBinder nativeAdBinder = (NativeAdBinder) interstitialAdData;
            // Builds a view holder around ad_root_view and names which ids act as media, icon,
            // title, body, call-to-action and ad-choice views. The holder is handed to bindViews
            // along with an empty list.
            final NativeViewHolder.Builder builder = new NativeViewHolder.Builder(view.findViewById(R.id.ad_root_view));
            builder.mediaView = R.id.imageView_banner;
            builder.iconView = R.id.imageView_icon;
            builder.titleView = R.id.textview_title;
            builder.bodyView = R.id.textview_summary;
            builder.ctaView = R.id.button_action;
            builder.adChoiceView = R.id.ad_choice;
            nativeAdBinder.bindViews(builder.build(), new ArrayList());
        }

        @Override
        public final int getLayoutId() {
            // Layout for the bottom part of the full-screen splash. getMediaLayoutId supplies the
            // top part.
            return R.layout.splash_activity_open_fullscreen_bottom_custom;
        }

        @Override
        public final int getMediaLayoutId() {
            return R.layout.splash_activity_open_fullscreen_top_custom;
        }

        @Override
        public final TextView getTitleView(final View view) {
            return (TextView) view.findViewById(R.id.button_skip);
        }

        @Override
        public final TextView getBodyView(final View view) {
            return (TextView) view.findViewById(R.id.button_action);
        }

        @Override
        public final ImageView getIconView(final View view) {
            return (ImageView) view.findViewById(R.id.imageView_banner_reflection);
        }

        @Override
        public final View getMediaView(final View view) {
            return view.findViewById(R.id.replace_view);
        }

        @Override
        public final LinearLayout getActionContainer(final View view) {
            return (LinearLayout) view.findViewById(R.id.gp_layout);
        }

        @Override
        public final View getCtaView(final View view) {
            return view.findViewById(R.id.ad_root_view);
        }

        @Override
        public final FrameLayout getFrameContainer(final View view) {
            return (FrameLayout) view.findViewById(R.id.imageView_banner);
        }

        @Override
        public final FrameLayout getPrimaryFrame(final View view) {
            return (FrameLayout) view.findViewById(R.id.imageView_icon);
        }

        @Override
        public final TextView getAdvertiserView(final View view) {
            return (TextView) view.findViewById(R.id.textview_title);
        }

        @Override
        public final TextView getPriceView(final View view) {
            return (TextView) view.findViewById(R.id.textview_summary);
        }
    }

    public static final class ProviderFactory implements AdProviderFactory

    {
        final SplashAdHolder holder;

        public ProviderFactory(final SplashAdHolder holder) {
            this.holder = holder;
        }

        @Override
        public final InterstitialLoader2 createBannerAd(final Context context, final String adUnitId, final String placemntId) {
            return new NativeAdLoader(context, adUnitId, placemntId);
        }

        @Override
        public final RewardLoader createInterstitialAd(final Context context, final String adUnitId, final String placementId) {
            // Builds a BannerLoader for this request, returned under the RewardLoader type the
            // interface declares.
            return new BannerLoader(context, adUnitId, placementId);
        }
    }

    public static final class EndAction implements ActionCallback

    {
        final SplashAdHolder holder;
        final Context context;
        /**
         * Fixed to MainActivity by the constructor, so every end action opens the same screen.
         */
        final Class targetClass;
        public EndAction(final SplashAdHolder holder, final Context context) {
            this.holder = holder;
            this.context = context;
            targetClass = MainActivity.class;
        }

        @Override
        public final void onAction() {
            // Targets MainActivity within the stored context's app.
            final Intent intent = new Intent(context, targetClass);
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            // On Android, starting an activity from a non-activity context without the new-task
            // flag throws, which is why the flag is added above.
            context.startActivity(intent);
        }
    }
}
