// Stand-in for the InMobi SDK's MRAID media player view: a plain layout holding the played media.
package com.inmobi.rendering.mraid;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaRenderView extends FrameLayout {
    public MediaRenderView(Context context) {
        super(context);
    }
}
