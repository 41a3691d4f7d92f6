// Stand-in for the InMobi SDK's listener of an asset bundle: told when the bundle's assets are cached or unavailable.
package com.inmobi.ads.cache;

public interface AssetListener {
    void onAssetsCached(AssetBundle bundle);

    void onAssetsUnavailable(AssetBundle bundle);
}
