// Stand-in for the InMobi SDK's native video ad container: a native ad whose media is a video in a wrapper view.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

public class NativeVideoAd extends AdData {
    public boolean looping;
    private View videoContainerView;
    private boolean finished;

    public NativeVideoAd(Context context, AdContainer.RenderingProperties renderingProperties) {
        super(context, renderingProperties);
    }

    public Context getViewContext() {
        return getContext();
    }

    @Override
    public View getVideoContainerView() {
        return videoContainerView;
    }

    /** Whether the video has played to its end. */
    public boolean isFinished() {
        return finished;
    }

    /** Whether the ad's viewability session still runs (the video is shown and not finished). */
    public boolean isSessionActive() {
        return videoContainerView != null && !finished;
    }
}
