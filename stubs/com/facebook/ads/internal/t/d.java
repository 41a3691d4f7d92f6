// Stand-in for the Facebook Audience Network SDK's native ad load modes (a: default).
package com.facebook.ads.internal.t;

public enum d {
    a, b
}
