// Stand-in for the InMobi SDK's choice of a video's companion event set: the first pending one, or none.
package com.inmobi.ads;

import java.util.List;

final class EventSetFactory {
    static NativeEventSet create(VideoAd video, NativeAsset asset) {
        AdRenderingConfig config = video.getRenderParams();
        List<NativeEventSet> sets = config == null ? null : config.getPendingEvents();
        return sets == null || sets.isEmpty() ? null : sets.get(0);
    }
}
