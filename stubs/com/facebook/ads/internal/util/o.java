// Stand-in for the Facebook Audience Network SDK's session clock: a() starts it, b() its start in seconds, c() its id.
package com.facebook.ads.internal.util;

import java.util.UUID;

public class o {
    private static double start = -1;
    private static String id;

    public static synchronized void a() {
        if (start < 0) {
            start = System.currentTimeMillis() / 1000.0;
            id = UUID.randomUUID().toString();
        }
    }

    public static synchronized double b() {
        return start;
    }

    public static synchronized String c() {
        return id;
    }
}
