// Stand-in for the InMobi SDK's asset store: it downloads nothing; a bundle added is reported cached at once.
package com.inmobi.ads.cache;

public final class AssetStore {
    private static final AssetStore INSTANCE = new AssetStore();

    public static AssetStore getInstance() {
        return INSTANCE;
    }

    public void addBundle(AssetBundle bundle) {
        if (bundle.listener != null) {
            bundle.listener.onAssetsCached(bundle);
        }
    }
}
