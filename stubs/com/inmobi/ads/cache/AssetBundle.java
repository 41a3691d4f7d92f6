// Stand-in for the InMobi SDK's asset bundle: the assets of one ad to cache, as cache entries, and who to tell.
package com.inmobi.ads.cache;

import com.inmobi.ads.AssetItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AssetBundle {
    public final String id;
    public final String requestId;
    public final List<CacheEntry> entries = new ArrayList<>();
    final AssetListener listener;

    public AssetBundle(String id, String requestId, Set<AssetItem> assets, AssetListener listener) {
        this.id = id;
        this.requestId = requestId;
        this.listener = listener;
        for (AssetItem item : assets) {
            CacheEntry entry = new CacheEntry();
            entry.key = item.value;
            entry.assetUrl = item.value;
            entry.assetType = item.kind;
            entry.timestamp = System.currentTimeMillis();
            entries.add(entry);
        }
    }
}
