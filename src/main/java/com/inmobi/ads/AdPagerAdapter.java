/*
 * Feeds a ViewPager with one page per child of the ad item list. instantiateItem adds a layout to
 * the container at once and schedules a DelayedRunnable on the main thread, delayed 50 ms for each
 * page of distance from the view builder's current position, keeping the task in pendingRunnables
 * by position. destroyItem removes the page, cancels its task if it is still queued and posts the
 * view for recycling. destroy cancels every queued task and marks the adapter as destroyed.
 */
package com.inmobi.ads;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import android.support.v4.view.PagerAdapter;

final class AdPagerAdapter extends PagerAdapter implements ContainerRenderer {
    private static final String EMPTY_STRING = "";

    @NonNull
    private final AdItemList ad;

    @NonNull
    AdViewBuilder viewBuilder;

    /**
     * Tells if this adapter has been deactivated
     */
    boolean destroyed;

    /**
     * One handler on the main looper is shared by all instances, so every task posted here runs on
     * the UI thread.
     */
    private static Handler mainHandler =
            new Handler(Looper.getMainLooper());

    /**
     * Scheduled page-building tasks, keyed by position
     */
    @NonNull
    SparseArray<Runnable> pendingRunnables = new SparseArray<>();

    /**
     * Cons
     *
     * @param ad          Ad items
     * @param viewBuilder Builds the page views
     */
    AdPagerAdapter(@NonNull AdItemList ad, @NonNull AdViewBuilder viewBuilder) {
        this.ad = ad;
        this.viewBuilder = viewBuilder;
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        View view = (View) object;
        Object tagObj = view == null ? null : view.getTag();
        // Re-create views when data set has changed
        if (tagObj == null || !(tagObj instanceof Integer)) {
            return -2; // POSITION_NONE
        } else {
            // A page tagged with its position reports that position, so the pager keeps it; for
            // example, a page tagged 3 stays at position 3 and isn't rebuilt.
            return (Integer) tagObj;
        }
    }

    @Override
    public final int getCount() {
        return ad.getChildCount();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    @NonNull
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final AdGroup ad = this.ad.getChild(position);

        // When the list has no child at this position, no layout is added to the container and
        // null is returned.
        if (ad == null) {
            return null;
        }

        // Create the layout that will hold the page
        final ViewGroup layout = this.viewBuilder.createLayout(container, ad);

        // Delay building the page by 50 ms for each page between it
        // and the current position
        final int offset = Math.abs(this.viewBuilder.position - position);

        final Runnable runnable =
                new DelayedRunnable(this, position, layout, container, ad);

        // Kept so destroyItem or destroy can cancel the task before it runs; a later put at the
        // same position replaces the older entry.
        this.pendingRunnables.put(position, runnable);

        // Example: with the builder at position 2, page 5 has offset 3 and is scheduled after 150
        // ms, while page 2 itself is scheduled with no delay.
        mainHandler.postDelayed(runnable, 50 * offset);

        final ViewGroup.LayoutParams params =
                NativeViewFactory.createLayoutParams(ad, container);

        layout.setLayoutParams(params);
        // getItemPosition reads this tag back to decide whether the page is kept.
        layout.setTag(position);
        container.addView(layout);

        return layout;
    }

    @Override
    public final void destroyItem(@NonNull final ViewGroup container,
                                  final int position,
                                  @NonNull final Object object) {
        container.removeView((View) object);

        // If hasn't been created yet, cancel the execution
        final Runnable pending =
                this.pendingRunnables.get(position);

        if (pending != null) {
            mainHandler.removeCallbacks(pending);

            NativeViewFactory.class.getSimpleName();
        }

        // Recycling is posted to the main handler rather than done inline, so it runs after the
        // current call has returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                viewBuilder.viewFactory.recycleView((View) object);
            }
        });
    }

    /**
     * Clean up these resources
     */
    @Override
    public final void destroy() {
        this.destroyed = true;

        int i = 0;

        // The size is read once; the loop only removes callbacks and doesn't change the array, so
        // the indexes stay valid throughout.
        for (final int size = this.pendingRunnables.size();
             i < size; ++i) {
            final int key = this.pendingRunnables.keyAt(i);

            mainHandler.removeCallbacks(
                    this.pendingRunnables.get(key));
        }

        this.pendingRunnables.clear();
    }
}
