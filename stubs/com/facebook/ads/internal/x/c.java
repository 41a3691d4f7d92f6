// Stand-in for the Facebook Audience Network SDK's viewability check outcomes (b: viewable).
package com.facebook.ads.internal.x;

public enum c {
    a, b, c, d, e, f, g, h, j, k, l, m, n, p, q, r
}
