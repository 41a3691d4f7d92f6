// Stand-in for the Facebook Audience Network SDK's base of video-player overlay plugins: a plain frame.
package com.facebook.ads.internal.view.i.a;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class c extends FrameLayout {
    public c(Context context) {
        super(context);
    }
}
