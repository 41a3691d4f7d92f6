// Stand-in for the Facebook Audience Network SDK's local media proxy: nothing is proxied, URLs are used as they are.
package com.facebook.ads.internal.v.b;

import android.content.Context;

public class f {
    public f(Context context) {
    }

    /** Whether the media is cached: never here. */
    public boolean a(String url) {
        return false;
    }

    public String b(String url) {
        return url;
    }
}
