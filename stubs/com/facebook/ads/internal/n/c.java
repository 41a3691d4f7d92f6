// Stand-in for the Facebook Audience Network SDK's remote-service check: the service is never used.
package com.facebook.ads.internal.n;

import android.content.Context;

public class c {
    public static boolean b(Context context) {
        return false;
    }
}
