// Stand-in for the Facebook Audience Network SDK's connection type lookup.
package com.facebook.ads.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class u {
    /** Connection types (a: unknown, b: none, c: mobile, d: wifi) with their request codes g. */
    public enum a {
        a(0), b(-1), c(1), d(2);

        public final int g;

        a(int g) {
            this.g = g;
        }
    }

    public static a a(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) return a.b;
            return info.getType() == ConnectivityManager.TYPE_WIFI ? a.d : a.c;
        } catch (Exception e) {
            return a.a;
        }
    }
}
