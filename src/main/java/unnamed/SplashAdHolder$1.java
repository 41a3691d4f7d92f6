package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class SplashAdHolder$1 implements AdViewBinder

{
    final SplashAdHolder holder;

    public SplashAdHolder$1(final SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void bindAd(final InterstitialAdData interstitialAdData, final View view) {
        final NativeAdBinder nativeAdBinder = (NativeAdBinder) interstitialAdData;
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
