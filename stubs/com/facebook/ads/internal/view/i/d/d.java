// Stand-in for the Facebook Audience Network SDK's video player states (e: playing, g: finished, as its callers use them).
package com.facebook.ads.internal.view.i.d;

public enum d {
    a, b, c, d, e, f, g
}
