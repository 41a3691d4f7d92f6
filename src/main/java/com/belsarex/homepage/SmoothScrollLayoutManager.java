/*
 * Replaces the smooth scroll with a LinearSmoothScroller whose speed per pixel comes from screen
 * density, so a scroll over the same physical distance takes the same time on any screen.
 */
package com.belsarex.homepage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/** A linear layout manager whose smooth scrolls go at an even, slower pace. */
public class SmoothScrollLayoutManager extends LinearLayoutManager {
    /**
     * Time to scroll one inch. At 480 dpi this gives 100 / 480, about 0.21 ms per pixel, so 1000
     * pixels take about 208 ms.
     */
    private static final float MS_PER_INCH = 100f;

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
                return MS_PER_INCH / metrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
