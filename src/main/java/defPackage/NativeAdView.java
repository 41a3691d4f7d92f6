/*
 * Loads a native ad by id through RewardAdLoader and shows it in a detail layout that stays hidden
 * until an ad arrives. A bannerOnly ad is bound into a banner card. Any other ad fills the root
 * with title, optional description, optional icon, call to action, image and ad-choices, and
 * whether a description exists decides the title's line mode. Listener callbacks report load,
 * failure and clicks, and release passes through to the loader.
 */
package defPackage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

public class NativeAdView extends LinearLayout {

    public static final String LOG_TAG = StringDecoder.decode("");
    private Context context;
    private boolean loading;
    private DownloadTaskImpl nativeAd;

    private TextView ctaView;
    private TextView titleView;
    private TextView descriptionView;

    private View adChoiceView;
    private TextView adMarkView;
    private View adTextLayout;
    private View adBannerCardView;
    private AdIconView adIconView;

    private ViewGroup adRoot;

    private BannerImageView bannerImage;



    public NativeAdView(Context context) {
        // Delegates with null attributes, so views built in code inflate and size their banner the
        // same way as views built from XML.
        this(context, null);
        this.context = context;
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(this.context, R.layout.news_detail_native_ad_view, this);
        setVisibility(View.GONE);
        setOrientation(VERTICAL);

        bannerImage = (BannerImageView) findViewById(R.id.banner_image);

        titleView = (TextView) findViewById(R.id.title_no_message);
        descriptionView = (TextView) findViewById(R.id.desc);

        ctaView = (TextView) findViewById(R.id.call_to_action);
        adTextLayout = findViewById(R.id.ad_text_layout);

        adChoiceView = findViewById(R.id.ad_choice);

        adMarkView = (TextView) findViewById(R.id.ad_mark);

        adRoot = (ViewGroup) findViewById(R.id.ad_root);

        adBannerCardView = findViewById(R.id.ad_banner_cardview);

        adIconView = (AdIconView) findViewById(R.id.ads_icon);

        setBannerSize(bannerImage);
    }

    // Full width minus side padding, with a 1.91:1 aspect ratio.
    private void setBannerSize(View bannerArea) {
        int padding = DialogManager.dpToPx(context, 12.0F);
        // The banner image must use LinearLayout params, so its parent in the layout has to be a
        // LinearLayout.
        LinearLayout.LayoutParams bannerLp = (LayoutParams) bannerArea.getLayoutParams();
        // For example, with a screen width of 1080 and padding of 36, the width is 1080 - 72 =
        // 1008 and the height is (int)(1008 / 1.91) = 527.
        bannerLp.width = DialogManager.getScreenWidth(context) - padding * 2;
        double div = bannerLp.width;
        div =  div/1.91;
        bannerLp.height = (int) div;
        bannerArea.setLayoutParams(bannerLp);
    }

    /**
     * The id is passed straight to the loader. The listener may be null, and each callback checks
     * for that.
     */
    public final void loadAd(final int id, final AdListener2 listener) {
        loading = true;
        RewardAdLoader adLoader = RewardAdLoader.getInstance(getContext());
        adLoader.load(id, new AdCallback<AdObject>() {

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

                NativeAdView.this.nativeAd = (DownloadTaskImpl) nativeAd;
                setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onAdLoaded();
                }


                // Exactly one of the card and the root is shown, chosen by bannerOnly.
                int vv = NativeAdView.this.nativeAd.adInfo.bannerOnly ? VISIBLE : GONE;
                int rootVV = !NativeAdView.this.nativeAd.adInfo.bannerOnly ? VISIBLE : GONE;

                adBannerCardView.setVisibility(vv);
                adRoot.setVisibility(rootVV);

                if (NativeAdView.this.nativeAd.adInfo.bannerOnly) {
                    NativeViewHolder.Builder builder = new NativeViewHolder.Builder(adBannerCardView);
                    builder.adChoicesLayoutId = R.id.ad_banner_cardview;
                    NativeViewHolder nativeViewHolder = builder.build();
                    NativeAdView.this.nativeAd.bindView(nativeViewHolder);
                } else {
                    titleView.setText(NativeAdView.this.nativeAd.adInfo.title);
                    // With no icon URL the icon is removed and its right margin set to zero; with
                    // a URL the margin from dpToPx(8) is restored. Both branches set the margin,
                    // so a later load undoes an earlier one's choice.
                    if (TextUtils.isEmpty(NativeAdView.this.nativeAd.adInfo.iconUrl)) {
                        adIconView.setVisibility(GONE);
                        LayoutParams layoutParams = (LayoutParams) adIconView.getLayoutParams();
                        layoutParams.rightMargin = 0;
                        adIconView.setLayoutParams(layoutParams);
                    } else {
                        adIconView.setVisibility(VISIBLE);
                        LayoutParams layoutParams = (LayoutParams) adIconView.getLayoutParams();
                        layoutParams.rightMargin = DialogManager.dpToPx(context, 8.0F);
                        adIconView.setLayoutParams(layoutParams);
                    }

                    // With a description, the description is shown and the title is forced onto
                    // one line. Without one, the description is removed and the title may span
                    // several lines.
                    if (!TextUtils.isEmpty(NativeAdView.this.nativeAd.adInfo.description)) {
                        descriptionView.setVisibility(VISIBLE);
                        descriptionView.setText(NativeAdView.this.nativeAd.adInfo.description);
                        titleView.setSingleLine(true);
                    } else {
                        descriptionView.setVisibility(GONE);
                        titleView.setSingleLine(false);
                    }

                    ctaView.setText(NativeAdView.this.nativeAd.adInfo.callToAction);

                    // Unlike the banner case, every element id is mapped so that bindView can
                    // reach each part of the ad.
                    NativeViewHolder.Builder builder = new NativeViewHolder.Builder(adRoot);
                    builder.titleId = R.id.title_no_message;
                    builder.descriptionId = R.id.desc;
                    builder.mainImageId = R.id.banner_image;
                    builder.actionId = R.id.call_to_action;
                    builder.adChoicesLayoutId = R.id.ad_choice;
                    builder.iconImageId = R.id.ads_icon;
                    NativeViewHolder nativeViewHolder = builder.build();

                    NativeAdView.this.nativeAd.bindView(nativeViewHolder);
                }
            }

            @Override
            public final void onAdClicked() {
                // Clicks are only forwarded; no state in this view changes.
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    /**
     * Night mode dims the banner and the ad-choice view to 60% opacity and applies night colors.
     * Day mode sets those two alphas back to full.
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
            bannerImage.setAlpha(1f);
            adChoiceView.setAlpha(1f);
        }
    }

    public DownloadTaskImpl getNativeAd() {
        return nativeAd;
    }


    public final void release() {
        // Uses the same RewardAdLoader.getInstance lookup as loadAd. This view's fields, including
        // nativeAd, are left as they are.
        RewardAdLoader.getInstance(getContext()).release();
    }

    public interface AdListener2 {
        void onAdLoaded();

        void onAdFailed();

        void onAdClicked();
    }
}
