// Stand-in for the InMobi SDK's record store handle given to its event logger.
package com.inmobi.store;

public final class RecordStore {
    private static final RecordStore INSTANCE = new RecordStore();

    public static RecordStore getInstance() {
        return INSTANCE;
    }
}
