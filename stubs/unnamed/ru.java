// Stand-in for the support library's PagerSnapHelper (shrunk name ru); it hands on to PagerSnapHelper.
package unnamed;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ru extends PagerSnapHelper {
    /** attachToRecyclerView. */
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    /** findSnapView. */
    public View a(RecyclerView.LayoutManager layoutManager) {
        return findSnapView(layoutManager);
    }

    /** calculateDistanceToFinalSnap. */
    public int[] a(RecyclerView.LayoutManager layoutManager, View targetView) {
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    /** findTargetSnapPosition. */
    public int a(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

    /** createSnapScroller. */
    public abstract rt b(RecyclerView.LayoutManager layoutManager);

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return a(layoutManager, targetView);
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return a(layoutManager, velocityX, velocityY);
    }

    @Override
    protected final LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        return b(layoutManager);
    }
}
