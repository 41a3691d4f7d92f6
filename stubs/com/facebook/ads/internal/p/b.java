// Stand-in for the Facebook Audience Network SDK's debug-log request fields.
package com.facebook.ads.internal.p;

public enum b {
    a, b, c, d, e, f
}
