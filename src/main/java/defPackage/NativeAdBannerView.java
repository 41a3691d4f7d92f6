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

   public NativeAdBannerView(Context var1, AttributeSet var2) {
      super(var1, var2);
      inflate(this.getContext(), 2131427480, this);
      this.setVisibility(View.GONE);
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

   private void setBannerSize(View var1) {
      int var2 = DialogManager.dpToPx(this.getContext(), 12.0F);
      LayoutParams var3 = (LayoutParams)var1.getLayoutParams();
      int var4 = DialogManager.getScreenWidth(this.getContext());
      var3.width = var4 - var2 * 2;
      double var5 = (double)var3.width;
      Double.isNaN(var5);
      var3.height = (int)(var5 / 1.91D);
      var1.setLayoutParams(var3);
   }

   public DownloadTaskImpl getNativeAd() {
      return this.nativeAd;
   }
}
