// Stand-in for the InMobi SDK's IdentityTracker: which device ids a request may carry (none are sent here).
package com.inmobi.commons.core.utilities.uid;

import java.util.Map;

public final class IdentityTracker {
    public final Map<String, Boolean> flags;

    public IdentityTracker(Map<String, Boolean> flags) {
        this.flags = flags;
    }
}
