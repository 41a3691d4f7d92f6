// Stand-in for the InMobi SDK's deferred page build of a native pager: builds one page's views into its layout.
package com.inmobi.ads;

import android.view.ViewGroup;

final class DelayedRunnable implements Runnable {
    private final AdPagerAdapter adapter;
    private final int position;
    private final ViewGroup layout;
    private final AdGroup group;

    DelayedRunnable(AdPagerAdapter adapter, int position, ViewGroup layout, ViewGroup container, AdGroup group) {
        this.adapter = adapter;
        this.position = position;
        this.layout = layout;
        this.group = group;
    }

    @Override
    public void run() {
        adapter.pendingRunnables.remove(position);
        if (!adapter.destroyed) {
            adapter.viewBuilder.buildChildren(layout, group);
        }
    }
}
