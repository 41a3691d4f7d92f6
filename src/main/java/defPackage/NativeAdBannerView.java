/*
 * A vertical container for one native ad that starts hidden, inflates its layout, looks up its
 * child views and sizes the banner image to the screen. AdLoadHandler fills it: it sets loading,
 * visibility and nativeAd directly and binds the ad to the views found here. getNativeAd returns
 * the last ad stored.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DialogManager;
import unnamed.DownloadTaskImpl;
import unnamed.StringDecoder;

public class NativeAdBannerView extends LinearLayout {
   public static final String KEY = StringDecoder.decryptString("");
   /**
    * Cleared by AdLoadHandler on both success and failure; nothing in this class sets it to true.
    */
   public boolean loading;
   TextView titleView;
   TextView bodyView;
   TextView callToActionView;
   DownloadTaskImpl nativeAd;
   ViewGroup mediaContainer;
   View iconView;
   SocialContextView socialContextView;
   private boolean initialized = false;
   private boolean clicked = false;
   private BannerImageView bannerView;
   private View adChoicesView;
   private View mediaView;
   private TextView priceView;

   public NativeAdBannerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflate(this.getContext(), 2131427480, this);
      // Stays GONE until an ad loads, so an empty banner takes no space.
      this.setVisibility(View.GONE);
      // 1 is LinearLayout.VERTICAL.
      this.setOrientation(1);
      this.bannerView = (BannerImageView)this.findViewById(2131230864);
      this.titleView = (TextView)this.findViewById(2131231568);
      this.bodyView = (TextView)this.findViewById(2131231566);
      this.callToActionView = (TextView)this.findViewById(2131230901);
      this.adChoicesView = this.findViewById(2131230821);
      this.mediaView = this.findViewById(2131230812);
      this.priceView = (TextView)this.findViewById(2131230814);
      this.mediaContainer = (ViewGroup)this.findViewById(2131230817);
      this.iconView = this.findViewById(2131230811);
      this.socialContextView = (SocialContextView)this.findViewById(2131230841);
      this.setBannerSize(this.bannerView);
   }

   /**
    * Width is the screen width minus a 12dp margin on each side, and height keeps a 1.91:1 ratio.
    * At 3x density on a 1080px screen the margin is 36px, so width is 1080 - 72 = 1008 and height
    * is 1008 / 1.91 = 527.7, truncated to 527.
    */
   private void setBannerSize(View view) {
      int margin = DialogManager.dpToPx(this.getContext(), 12.0F);
      // LayoutParams here is LinearLayout.LayoutParams, so the cast throws if the banner's parent
      // in the layout is a different kind of ViewGroup.
      LayoutParams params = (LayoutParams)view.getLayoutParams();
      int screenWidth = DialogManager.getScreenWidth(this.getContext());
      params.width = screenWidth - margin * 2;
      double width = (double)params.width;
      Double.isNaN(width);
      params.height = (int)(width / 1.91D);
      view.setLayoutParams(params);
   }

   public DownloadTaskImpl getNativeAd() {
      return this.nativeAd;
   }
}
