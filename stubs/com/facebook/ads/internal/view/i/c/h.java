// Stand-in for the Facebook Audience Network SDK's video skip-button plugin: a plain frame.
package com.facebook.ads.internal.view.i.c;

import android.content.Context;

public class h extends com.facebook.ads.internal.view.i.a.c {
    public h(Context context) {
        super(context);
    }
}
