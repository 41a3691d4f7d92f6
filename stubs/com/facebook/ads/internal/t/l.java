// Stand-in for the Facebook Audience Network SDK's native ad choices placement (a: default, b: set, c: cleared).
package com.facebook.ads.internal.t;

public enum l {
    a, b, c
}
