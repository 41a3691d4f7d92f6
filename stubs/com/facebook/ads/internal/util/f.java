// Stand-in for the Facebook Audience Network SDK's platform facts: the OS API level and the network carrier.
package com.facebook.ads.internal.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class f {
    public static class a {
        /** API level. */
        public final int d = Build.VERSION.SDK_INT;
    }

    public static a a() {
        return new a();
    }

    public static String a(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getNetworkOperatorName() : null;
    }
}
