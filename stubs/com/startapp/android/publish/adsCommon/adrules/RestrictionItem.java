// Stand-in for the StartApp SDK's ad rule: at most maxCount ads (0 = no limit).
package com.startapp.android.publish.adsCommon.adrules;

import java.io.Serializable;
import java.util.List;

public class RestrictionItem implements Serializable {
    private int maxCount;

    public boolean shouldAlwaysCheck() {
        return false;
    }

    public boolean isAllowed(List<TimestampedPlacement> timestamps) {
        return maxCount <= 0 || timestamps == null || timestamps.size() < maxCount;
    }
}
