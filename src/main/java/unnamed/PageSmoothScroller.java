/*
 * Snaps a horizontal RecyclerView one page at a time, with an idle flag the owner sets from the
 * scroll state. While idle is set, calculateDistanceToFinalSnap reports no distance; otherwise it
 * uses the PagerSnapHelper result. createSnapScroller builds a LinearSmoothScroller that, once the
 * target view is laid out, asks this helper for the remaining distance and decelerates to it at a
 * base speed of 40 ms per inch.
 */
package unnamed;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public final class PageSmoothScroller extends PagerSnapHelper {

    /**
     * Kept so the snap scroller can get a context and the current layout manager.
     */
    RecyclerView recyclerView;
    // while idle, no snap correction is applied
    public boolean idle = false;
    
    public PageSmoothScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (idle) {
            return new int[] {0, 0};
        }
        // When not idle, the standard pager distance from the target view to the snap point is
        // used.
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Only delegates, so target selection is the plain PagerSnapHelper behaviour.
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

    @Override
    public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Without a ScrollVectorProvider the scroller cannot tell the scroll direction; returning
        // null means no snap scroll is started.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()){
            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                // Goes through this helper's own override, so the idle flag applies here too: idle
                // gives dx = dy = 0, the time comes out as 0, and the action is left unchanged.
                int[] snapDistances = PageSmoothScroller.this.calculateDistanceToFinalSnap(PageSmoothScroller.this.recyclerView.getLayoutManager(),
                        targetView);
                if (snapDistances == null || snapDistances.length < 2) {
                    return;
                }
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // The time comes from the larger axis distance; for example, dx = 300 and dy = 0
                // times a 300 px deceleration.
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is milliseconds per pixel. At 480 dpi it is about 0.083 ms, so 1000 px
                // takes about 83 ms at linear speed; the deceleration time derived from that is
                // longer.
                return 40f / displayMetrics.densityDpi;
            }
        };
    }
}
