// Stand-in for the InMobi SDK's NativeScrollableContainer: a frame that shows a native ad's pages (0 pager, 1 list).
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

abstract class NativeScrollableContainer extends FrameLayout {
    private final int type;

    interface GravityResolver {
        int onPositionSelected(int index);
    }

    NativeScrollableContainer(Context context, int type) {
        super(context);
        this.type = type;
    }

    final int getType() {
        return type;
    }

    abstract void bindContent(AdGroup group, ContainerRenderer renderer, int index, int gravity, GravityResolver resolver);
}
