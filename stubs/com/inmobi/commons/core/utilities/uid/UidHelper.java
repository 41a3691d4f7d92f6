// Stand-in for the InMobi SDK's UidHelper: no advertising id is read, so no tracking flag is known.
package com.inmobi.commons.core.utilities.uid;

public final class UidHelper {
    private static final UidHelper INSTANCE = new UidHelper();

    public static UidHelper getInstance() {
        return INSTANCE;
    }

    public static void refreshUids() {
    }

    public static Boolean getTrackingFlag() {
        return null;
    }
}
