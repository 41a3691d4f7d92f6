// Stand-in for IAS AVID's AvidAdSessionManager (InMobi's copy): opens sessions that measure nothing.
package com.integralads.avid.library.inmobi.session;

import android.content.Context;

public class AvidAdSessionManager {
    public static AvidManagedVideoAdSession startAvidManagedVideoAdSession(Context context,
                                                                           ExternalAvidAdSessionContext sessionContext) {
        return new AvidManagedVideoAdSession();
    }
}
