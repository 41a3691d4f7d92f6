// Stand-in for the Facebook Audience Network SDK's cached screen-orientation lookup (a_3: whether it ran, b: value).
package com.facebook.ads.internal.util;

import android.content.Context;

public class d {
    public enum a {
        a, b, c
    }

    public static volatile a a_3 = a.a;
    public static volatile int b = -1;

    /** The value for API 24 and up. */
    static int d(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** The value for older APIs. */
    static int b(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
