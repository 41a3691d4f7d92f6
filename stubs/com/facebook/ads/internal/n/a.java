// Stand-in for the Facebook Audience Network SDK's signal warm-up: nothing to collect here.
package com.facebook.ads.internal.n;

import android.content.Context;

public class a {
    public static void b(Context context) {
    }
}
