// Stand-in for the Facebook Audience Network SDK's full-screen ad lifecycle: a_3 is the state; nothing is refused.
package com.facebook.ads.internal.c;

import android.content.Context;

public class a_2 {
    public enum a {
        a, b, c, d, e, f, g
    }

    a a_3 = a.a;

    a_2(Context context, b controller) {
    }

    void a(a state) {
        a_3 = state;
    }

    boolean a(a state, String action) {
        a_3 = state;
        return false;
    }
}
