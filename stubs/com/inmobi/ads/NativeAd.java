// Stand-in for the InMobi SDK's native ad loader: loads through AdLoader2 as an inline placement.
package com.inmobi.ads;

import android.content.Context;

public final class NativeAd extends AdLoader2 {
    private NativeAd(Context context, long placementId, AdCallback callback) {
        super(context, placementId, callback);
    }

    public static NativeAd getInstance(Context context, AdRecord record, AdCallback callback, int policy) {
        NativeAd ad = new NativeAd(context, record.adId, callback);
        ad.setMonetizationContext(record.monetizationContext);
        return ad;
    }

    @Override
    public String getAdUnitId() {
        return "";
    }

    @Override
    protected void processAdResponse(a_2 cachedAd) {
        getFetcher().saveAdAsync(cachedAd);
    }

    @Override
    public String getAdKey() {
        return null;
    }

    @Override
    protected AdContainer.RenderingProperties.PlacementType getPlacementType() {
        return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
    }
}
