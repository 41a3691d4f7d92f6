// Stand-in for the Facebook Audience Network SDK's touched-view states; p is the view tag key that may hold one.
package com.facebook.ads.internal.util;

public enum j {
    a, b, c, d, e;

    public static final int p = 0x7f0a0001;

    public int a() {
        return ordinal();
    }
}
