// Stand-in for the InMobi SDK's native view factory: here only its conversion of layout units (dp) to pixels.
package com.inmobi.ads;

import android.content.res.Resources;

public final class NativeViewFactory {
    public static int toPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
