// Stand-in for the Facebook Audience Network SDK's event priorities (a: immediate, b: deferred) with their store count.
package com.facebook.ads.internal.s;

public enum f {
    a(0), b(1);

    public final int c;

    f(int c) {
        this.c = c;
    }
}
