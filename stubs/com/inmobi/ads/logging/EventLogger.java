// Stand-in for the InMobi SDK's ad event logger: takes one telemetry record of an ad event.
package com.inmobi.ads.logging;

import com.inmobi.commons.core.storage2.StoredRecord;

public interface EventLogger {
    void log(StoredRecord record);
}
