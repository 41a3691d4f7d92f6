// Stand-in for the InMobi SDK's viewable ad: the view of a rendered ad and the calls its viewability trackers decorate.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface AdComponent {
    /** Builds the ad's view; once destroyed it builds no more. */
    abstract class ViewState {
        private boolean destroyed;

        public abstract View createView(View cache, ViewGroup container, boolean mutable, com.inmobi.rendering.RenderView rendered);

        public void destroy() {
            destroyed = true;
        }

        public boolean isDestroyed() {
            return destroyed;
        }
    }

    View getPrimaryView();

    View renderView(View view, ViewGroup parent, boolean forceRerender);

    View getView();

    ViewState getViewState();

    AdConfig getConfig();

    void trackViews(View... views);

    void pauseTracking();

    void onEvent(int code);

    void onAdEvent(Context context, int code);

    void release();
}
