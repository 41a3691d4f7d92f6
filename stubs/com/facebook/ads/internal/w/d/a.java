// Stand-in for the Facebook Audience Network SDK's check that the ads service may run in this process: it may not.
package com.facebook.ads.internal.w.d;

import android.content.Context;

public class a {
    public static boolean a(Context context) {
        return false;
    }
}
