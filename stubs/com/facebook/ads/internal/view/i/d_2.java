// Stand-in for the Facebook Audience Network SDK's video surface: a plain frame, its view inflated at once.
package com.facebook.ads.internal.view.i;

import android.content.Context;
import android.widget.FrameLayout;

public class d_2 extends FrameLayout {
    public interface a {
        void a();
    }

    public d_2(Context context) {
        super(context);
    }

    public void setViewImplInflationListener(a listener) {
        if (listener != null) listener.a();
    }
}
