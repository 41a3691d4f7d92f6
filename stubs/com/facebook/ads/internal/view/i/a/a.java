// Stand-in for the Facebook Audience Network SDK's reasons a video starts (c: autoplay, as its caller uses it).
package com.facebook.ads.internal.view.i.a;

public enum a {
    a, b, c
}
