/*
 * Shows a native ad in a home banner. The view starts hidden, and loadAd asks the RewardAdLoader
 * for an ad; on success the view makes itself visible and binds the ad into one of two layouts.
 * Ads flagged bannerOnly go into a card that shows only the banner, and other ads fill the root
 * with title, call to action, image, icon and ad-choices. The listener hears success or failure
 * before the views are bound, and the loaded DownloadTaskImpl stays available through getNativeAd.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdCallback;
import unnamed.AdObject;
import unnamed.R;
import unnamed.DialogManager;
import unnamed.DownloadTaskImpl;
import unnamed.NativeViewHolder;
import unnamed.RewardAdLoader;
import unnamed.StringDecoder;

public class HomeBannerAdView extends LinearLayout {

    public static final String LOG_TAG = StringDecoder.decode("");
    private Context context;
    private boolean loading;
    /**
     * Null until a load succeeds; each later successful load replaces it.
     */
    private DownloadTaskImpl nativeAd;

    private TextView ctaView;
    private TextView titleView;

    private View adChoiceView;
    private TextView adMarkView;
    private View adTextLayout;
    private View adBannerCardView;
    private AdIconView adIconView;

    private ViewGroup adRoot;

    private BannerImageView bannerImage;
    private ImageView bannerBg;


    public HomeBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated into this view before any lookup, so every findViewById below
        // searches it.
        inflate(this.context, R.layout.home_banner_native_ad_view, this);
        // Hidden until an ad loads, so no space is taken while nothing is shown.
        setVisibility(View.GONE);
        setOrientation(VERTICAL);

        bannerImage = (BannerImageView) findViewById(R.id.banner_image);

        titleView = (TextView) findViewById(R.id.title_no_message);

        ctaView = (TextView) findViewById(R.id.call_to_action);
        adTextLayout = findViewById(R.id.ad_text_layout);

        adChoiceView = findViewById(R.id.ad_choice);

        adMarkView = (TextView) findViewById(R.id.ad_mark);

        adRoot = (ViewGroup) findViewById(R.id.ad_root);

        adBannerCardView = findViewById(R.id.ad_banner_cardview);

        adIconView = (AdIconView) findViewById(R.id.ads_icon);

        bannerBg = (ImageView) findViewById(R.id.banner_bg);

        // Sizing runs last because it also needs bannerBg, which is looked up just above.
        setBannerSize(bannerImage);
    }

    // Two thirds of the screen width minus side padding, with a 1.91:1 aspect ratio.
    private void setBannerSize(View bannerArea) {
        int padding = DialogManager.dpToPx(context, 15.0F);
        // The cast requires the banner image to sit inside a FrameLayout in the inflated layout.
        FrameLayout.LayoutParams bannerLp = (FrameLayout.LayoutParams) bannerArea.getLayoutParams();
        // The width is computed in int arithmetic. For example, with a screen width of 1080 and
        // padding of 45, the width is 720 - 90 = 630 and the height is (int)(630 / 1.91) = 329.
        bannerLp.width = DialogManager.getScreenWidth(context)*2/3 - padding * 2;
        double div = bannerLp.width;
        div =  div/1.91;
        bannerLp.height = (int) div;
        bannerArea.setLayoutParams(bannerLp);
        // The same params object is given to the background, so it gets exactly the banner's size.
        bannerBg.setLayoutParams(bannerLp);
    }

    public final void loadAd(final AdListener2 listener) {
        loading = true;
        RewardAdLoader adLoader = RewardAdLoader.getInstance(getContext());
        // This view always loads with the fixed id 1.
        adLoader.load(1, new AdCallback<AdObject>() {

            @Override
            public final void onAdFailed() {
                loading = false;
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public final void onAdLoaded(AdObject nativeAd) {
                // A null result is ignored: the view stays hidden and the listener is not called.
                if (nativeAd == null) {
                    return;
                }
                loading = false;

                // The result is cast to DownloadTaskImpl because its adInfo fields decide the
                // layout below.
                HomeBannerAdView.this.nativeAd = (DownloadTaskImpl) nativeAd;
                setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onAdLoaded();
                }

                // Exactly one of the card and the root is shown. For example, bannerOnly true
                // makes the card VISIBLE and the root GONE.
                int vv = HomeBannerAdView.this.nativeAd.adInfo.bannerOnly ? VISIBLE : GONE;
                int rootVV = !HomeBannerAdView.this.nativeAd.adInfo.bannerOnly ? VISIBLE : GONE;

                adBannerCardView.setVisibility(vv);
                adRoot.setVisibility(rootVV);

                if (HomeBannerAdView.this.nativeAd.adInfo.bannerOnly) {
                    // Only the ad-choices id is set in the card case, and it points at the card's
                    // own id.
                    NativeViewHolder.Builder builder = new NativeViewHolder.Builder(adBannerCardView);
                    builder.adChoicesLayoutId = R.id.ad_banner_cardview;
                    NativeViewHolder nativeViewHolder = builder.build();
                    HomeBannerAdView.this.nativeAd.bindView(nativeViewHolder);
                } else {
                    // The text is filled in directly before binding, and the holder built below
                    // maps the same ids for bindView.
                    titleView.setText(HomeBannerAdView.this.nativeAd.adInfo.title);
                    ctaView.setText(HomeBannerAdView.this.nativeAd.adInfo.callToAction);
                    NativeViewHolder.Builder builder = new NativeViewHolder.Builder(adRoot);
                    builder.titleId = R.id.title_no_message;
                    builder.mainImageId = R.id.banner_image;
                    builder.actionId = R.id.call_to_action;
                    builder.adChoicesLayoutId = R.id.ad_choice;
                    builder.iconImageId = R.id.ads_icon;
                    builder.adChoicesLayoutId = R.id.ad_choice;
                    NativeViewHolder nativeViewHolder = builder.build();
                    HomeBannerAdView.this.nativeAd.bindView(nativeViewHolder);
                }
            }

            @Override
            public final void onAdClicked() {

            }
        });
    }

    /**
     * Day mode sets every color and alpha that night mode changes, so switching back and forth
     * leaves no night values behind.
     */
    public void setViewThem(boolean nightMode) {
        if (nightMode) {
            titleView.setTextColor(context.getResources().getColor(R.color.night_main_text_color));
            ctaView.setTextColor(context.getResources().getColor(R.color.def_theme_subtitle_text_color));
            bannerImage.setAlpha(0.6f);
            adChoiceView.setAlpha(0.6f);
            adRoot.setBackgroundColor(context.getResources().getColor(R.color.night_ad_bg_color));
            adMarkView.setTextColor(context.getResources().getColor(R.color.night_main_text_color));

        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.def_theme_main_text_color));
            ctaView.setTextColor(context.getResources().getColor(R.color.ad_action_down_text_color));
            bannerImage.setAlpha(1f);
            adChoiceView.setAlpha(1f);
            adRoot.setBackgroundColor(context.getResources().getColor(R.color.ad_background_color));
            adMarkView.setTextColor(context.getResources().getColor(R.color.def_theme_summary_text_color));
        }
    }

    /**
     * Returns null if no ad has loaded yet.
     */
    public DownloadTaskImpl getNativeAd() {
        return nativeAd;
    }



    public interface AdListener2 {
        void onAdLoaded();
        void onAdFailed();
    }
}
