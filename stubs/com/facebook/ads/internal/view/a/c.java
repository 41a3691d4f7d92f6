// Stand-in for the Facebook Audience Network SDK's ad-reporting view shown over a native ad.
package com.facebook.ads.internal.view.a;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class c extends FrameLayout {
    public c(Context context) {
        super(context);
    }

    /** Starts the reporting flow. */
    public abstract void a();
}
