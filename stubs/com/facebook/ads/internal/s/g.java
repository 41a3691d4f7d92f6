// Stand-in for the Facebook Audience Network SDK's event targets (obfuscated names as its callers use them).
package com.facebook.ads.internal.s;

public enum g {
    a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, u;

    /** The target named so, or e when none is. */
    public static g a(String name) {
        for (g target : values()) {
            if (target.name().equals(name)) return target;
        }
        return e;
    }
}
