// Stand-in for the Facebook Audience Network SDK's debug overrides: none are set.
package com.facebook.ads.internal.w.b;

public class a {
    public static boolean a() {
        return false;
    }

    public static boolean b(String key) {
        return false;
    }

    public static String a(String key) {
        return null;
    }
}
