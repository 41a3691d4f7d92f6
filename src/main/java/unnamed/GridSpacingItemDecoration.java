/*
 * Adds spacing for a two-column grid: odd positions, the right column, get a left offset, and
 * positions above 1 get a top offset, so position 0 gets none, 1 left only, 2 top only and 3 both.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int leftSpacing, topSpacing;

	public GridSpacingItemDecoration(int leftSpacing, int topSpacing) {
		this.leftSpacing = leftSpacing;
		this.topSpacing = topSpacing;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildPosition(view) % 2 == 1) {
			outRect.left = leftSpacing;
		}
		if (parent.getChildPosition(view) > 1) {
			outRect.top = topSpacing;
		}
	}
}
