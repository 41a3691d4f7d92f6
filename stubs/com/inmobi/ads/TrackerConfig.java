// Stand-in for the InMobi SDK's viewability tracker entry of an ad: the tracker kind and its parameters.
package com.inmobi.ads;

import java.util.Map;

public final class TrackerConfig {
    public final int type;
    public Map<String, Object> params;

    public TrackerConfig(int type) {
        this.type = type;
    }
}
