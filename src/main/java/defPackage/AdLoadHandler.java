package defPackage;

import android.text.TextUtils;
import android.view.View;

import unnamed.AdCallback;
import unnamed.AdObject;
import unnamed.DownloadTaskImpl;
import unnamed.NativeViewHolder;

public final class AdLoadHandler implements AdCallback<AdObject> {
   final NativeAdBannerView banner;

   public AdLoadHandler(NativeAdBannerView var1) {
      this.banner = var1;
   }

   public final void onAdFailed() {
      this.banner.loading = false;
   }

   public final void onAdLoaded(AdObject var1) {
      if (var1 != null) {
         this.banner.loading = false;
         this.banner.setVisibility(View.VISIBLE);
         this.banner.nativeAd = (DownloadTaskImpl)var1;
         if (this.banner.nativeAd != null) {
            NativeAdBannerView var2 = this.banner;
            DownloadTaskImpl var3 = var2.nativeAd;
            byte var4 = 0;

            try {
               var2.loading = false;
               var2.setVisibility(0);
               byte var5;
               if (var3.adInfo.iconOnly) {
                  var5 = 0;
               } else {
                  var5 = 8;
               }

               byte var8;
               if (var3.adInfo.iconOnly) {
                  var8 = 8;
               } else {
                  var8 = var4;
               }

               var2.iconView.setVisibility(var5);
               var2.mediaContainer.setVisibility(var8);
               NativeViewHolder.Builder var9;
               if (var3.adInfo.iconOnly) {
                  var9 = new NativeViewHolder.Builder(var2.iconView);
                  var9.mediaViewId = 2131230811;
                  var3.bindView(var9.build());
               } else {
                  if (TextUtils.isEmpty(var3.adInfo.advertiser)) {
                     var2.socialContextView.setVisibility(8);
                  }

                  var2.titleView.setText(var3.adInfo.title);
                  var2.bodyView.setText(var3.adInfo.description);
                  var2.callToActionView.setText(var3.adInfo.callToAction);
                  var9 = new NativeViewHolder.Builder(var2.mediaContainer);
                  var9.titleId = 2131231568;
                  var9.bodyId = 2131231566;
                  var9.bannerId = 2131230864;
                  var9.callToActionId = 2131230901;
                  var9.mediaViewId = 2131230812;
                  var9.socialContextId = 2131230841;
                  var3.bindView(var9.build());
               }
            } catch (Exception var7) {
               var7.printStackTrace();
            }
         }
      }

   }

   public final void onAdClicked() {
   }
}
