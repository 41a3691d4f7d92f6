// Stand-in for the Facebook Audience Network SDK's video end-card plugin: loads no page.
package com.facebook.ads.internal.view.i.c;

import android.content.Context;

public class g extends com.facebook.ads.internal.view.i.a.c {
    public g(Context context) {
        super(context);
    }

    public void a(String endCardUrl, com.facebook.ads.internal.view.c.e callback) {
        callback.a(endCardUrl != null);
    }
}
