// Stand-in for the Facebook Audience Network SDK's debug logging: it logs nothing.
package com.facebook.ads.internal.w.b;

import android.content.Context;

public class c {
    public static void a() {
    }

    public static void a(Context context, String message) {
    }
}
