// Stand-in for the Facebook Audience Network SDK's ad templates (j native, k native banner, l banner, m interstitial).
package com.facebook.ads.internal.protocol;

public enum e {
    j(1), k(2), l(3), m(4);

    private final int value;

    e(int value) {
        this.value = value;
    }

    /** The template's id in ad requests. */
    public int a() {
        return value;
    }
}
