// Stand-in for the InMobi SDK's native ad root view: the layout a native ad's views are built into.
package com.inmobi.ads;

import android.content.Context;

import java.lang.ref.WeakReference;

class AdNativeView extends NativeContainerLayout {
    WeakReference<AdData> containerRef;

    AdNativeView(Context context) {
        super(context);
    }
}
