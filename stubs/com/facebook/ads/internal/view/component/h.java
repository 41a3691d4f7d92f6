// Stand-in for the Facebook Audience Network SDK's native template header panel: a plain frame.
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public h(Context context, com.facebook.ads.internal.t.e ad, com.facebook.ads.internal.t.j theme) {
        super(context);
    }
}
