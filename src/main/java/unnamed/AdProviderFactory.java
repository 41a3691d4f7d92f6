/*
 * Creates provider-specific ad loaders, each from a context, an ad unit id and a placement id.
 */
package unnamed;

import android.content.Context;

public interface AdProviderFactory {
    RewardLoader createInterstitialAd(Context context, String adUnitId, String placementId);

    InterstitialLoader2 createBannerAd(Context context, String adUnitId, String placementId);
}
