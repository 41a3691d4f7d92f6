/*
 * Receives the result of a native-ad load for a NativeAdBannerView and fills that banner with the
 * ad. On failure it only clears the banner's loading flag. On success it stores the ad in the
 * banner, makes the banner visible and picks a layout from adInfo.iconOnly. Icon-only shows
 * iconView and hides mediaContainer; otherwise the reverse, and title, body and call-to-action
 * text are copied into the banner's views. Both paths build a NativeViewHolder whose ids match the
 * views the banner found, then pass it to the ad's bindView; exceptions there are printed and
 * swallowed.
 */
package defPackage;

import android.text.TextUtils;
import android.view.View;

import unnamed.AdCallback;
import unnamed.AdObject;
import unnamed.DownloadTaskImpl;
import unnamed.NativeViewHolder;

public final class AdLoadHandler implements AdCallback<AdObject> {
   /**
    * The banner this callback writes into; its package-private fields are set directly.
    */
   final NativeAdBannerView banner;

   public AdLoadHandler(NativeAdBannerView banner) {
      this.banner = banner;
   }

   public final void onAdFailed() {
      this.banner.loading = false;
   }

   /**
    * A null ad is ignored entirely, so the banner's loading flag keeps whatever value it had.
    */
   public final void onAdLoaded(AdObject ad) {
      if (ad != null) {
         this.banner.loading = false;
         this.banner.setVisibility(View.VISIBLE);
         this.banner.nativeAd = (DownloadTaskImpl)ad;
         if (this.banner.nativeAd != null) {
            NativeAdBannerView bannerView = this.banner;
            DownloadTaskImpl nativeAd = bannerView.nativeAd;
            // Visibility values are the View constants: 0 is VISIBLE and 8 is GONE.
            byte visible = 0;

            try {
               bannerView.loading = false;
               bannerView.setVisibility(0);
               byte iconVisibility;
               if (nativeAd.adInfo.iconOnly) {
                  iconVisibility = 0;
               } else {
                  iconVisibility = 8;
               }

               byte mediaVisibility;
               if (nativeAd.adInfo.iconOnly) {
                  mediaVisibility = 8;
               } else {
                  mediaVisibility = visible;
               }

               bannerView.iconView.setVisibility(iconVisibility);
               bannerView.mediaContainer.setVisibility(mediaVisibility);
               NativeViewHolder.Builder builder;
               if (nativeAd.adInfo.iconOnly) {
                  builder = new NativeViewHolder.Builder(bannerView.iconView);
                  // 2131230811 is the id NativeAdBannerView used to find iconView, so the
                  // icon-only holder binds to that same view.
                  builder.mediaViewId = 2131230811;
                  nativeAd.bindView(builder.build());
               } else {
                  // An empty or null advertiser hides the social-context row; nothing in this
                  // method makes it visible again for a later ad.
                  if (TextUtils.isEmpty(nativeAd.adInfo.advertiser)) {
                     bannerView.socialContextView.setVisibility(8);
                  }

                  bannerView.titleView.setText(nativeAd.adInfo.title);
                  bannerView.bodyView.setText(nativeAd.adInfo.description);
                  bannerView.callToActionView.setText(nativeAd.adInfo.callToAction);
                  builder = new NativeViewHolder.Builder(bannerView.mediaContainer);
                  // These ids are the ones NativeAdBannerView used for titleView, bodyView, the
                  // banner image, callToActionView, mediaView and socialContextView, so the holder
                  // points at the same child views that were filled above.
                  builder.titleId = 2131231568;
                  builder.bodyId = 2131231566;
                  builder.bannerId = 2131230864;
                  builder.callToActionId = 2131230901;
                  builder.mediaViewId = 2131230812;
                  builder.socialContextId = 2131230841;
                  nativeAd.bindView(builder.build());
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }

   public final void onAdClicked() {
   }
}
