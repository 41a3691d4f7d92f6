// Stand-in for the InMobi SDK's NativeContainerLayout: the layout native ad assets are placed in by margins.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class NativeContainerLayout extends RelativeLayout {
    public NativeContainerLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
