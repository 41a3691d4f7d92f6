// Stand-in for the Facebook Audience Network SDK's tracked ad events (obfuscated names as its callers use them).
package com.facebook.ads.internal.m;

public enum e {
    a, b, c
}
