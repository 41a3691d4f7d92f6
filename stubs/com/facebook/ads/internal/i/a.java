// Stand-in for the Facebook Audience Network SDK's holder of the application context.
package com.facebook.ads.internal.i;

import android.content.Context;

public class a {
    private static Context context;

    public static Context a() {
        return context;
    }

    public static void a(Context context) {
        if (a.context == null && context != null) a.context = context.getApplicationContext();
    }
}
