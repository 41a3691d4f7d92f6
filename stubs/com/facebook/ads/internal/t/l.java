// Stand-in for the Facebook Audience Network SDK's native ad media kinds (a: image, b: video).
package com.facebook.ads.internal.t;

public enum l {
    a, b
}
