// Stand-in for the Facebook Audience Network SDK's request-capability field: none is sent here.
package com.facebook.ads.internal.util;

public class q {
    /** The capability field for the settings value, or null for none. */
    public static String a(int settingsValue) {
        return null;
    }
}
