// Stand-in for the InMobi SDK's event logger that keeps each record in the telemetry record store.
package com.inmobi.ads.logging;

import com.inmobi.commons.core.storage2.DbStore;
import com.inmobi.commons.core.storage2.StoredRecord;
import com.inmobi.store.RecordStore;

public final class StoredEventLogger implements EventLogger {
    public StoredEventLogger(RecordStore store) {
    }

    @Override
    public void log(StoredRecord record) {
        DbStore.insert(record);
    }
}
