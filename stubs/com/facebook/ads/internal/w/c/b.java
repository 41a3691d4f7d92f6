// Stand-in for the Facebook Audience Network SDK's built-in images (obfuscated names as its callers use them).
package com.facebook.ads.internal.w.c;

public enum b {
    a, b, c, d, e
}
