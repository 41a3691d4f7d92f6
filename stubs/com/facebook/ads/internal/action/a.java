// Stand-in for the Facebook Audience Network SDK's click-action outcomes (a: failed, b: not tracked).
package com.facebook.ads.internal.action;

public enum a {
    a, b;

    /** Whether tracking stops after this outcome: it does after any outcome or none. */
    public static boolean a(a status) {
        return true;
    }
}
