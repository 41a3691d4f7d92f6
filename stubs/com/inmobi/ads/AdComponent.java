// Stand-in for the InMobi SDK's viewable ad: the view of a rendered ad and the calls its viewability trackers decorate.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface AdComponent {
    enum ViewState {
        NONE, RENDERED, VISIBLE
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
