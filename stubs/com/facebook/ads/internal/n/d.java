// Stand-in for the Facebook Audience Network SDK's request signal collector: no signals, a plain user agent.
package com.facebook.ads.internal.n;

import android.content.Context;

import com.facebook.ads.internal.l.b;

import java.util.HashMap;
import java.util.Map;

public class d {
    public d(Context context, boolean blocking) {
    }

    public Map<String, String> b() {
        return new HashMap<>();
    }

    public static void a(Context context) {
    }

    /** The user agent for ad requests. */
    public static String a(b deviceInfo, Context context, boolean full) {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }
}
