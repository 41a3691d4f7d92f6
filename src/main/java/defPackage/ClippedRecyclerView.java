/*
 * A RecyclerView that limits drawing to a rectangle set after its own onDraw. With hasHeader set,
 * the rectangle's top edge sits at the tab height dimension, otherwise at zero, and its right and
 * bottom edges come from BookPresenter's screen size.
 */
package defPackage;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BookPresenter;
import unnamed.HomeListAdapter;
import unnamed.Playlist;
import unnamed.StringDecoder;

public class ClippedRecyclerView extends RecyclerView {

    private static final String TAG = StringDecoder.decryptString("");
    /**
     * Tab Controller for tab view
     */
    public Playlist tabController;
    /**
     * This flag is read on every draw, so a change takes effect the next time the view is drawn.
     */
    public boolean hasHeader = false;
    public HomeListAdapter homeAdapter;

    public final void setTabController(Playlist controller) {
        this.tabController = controller;
    }

    public ClippedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turning over-scroll off removes the edge glow when the list is pulled past either end.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void onDraw(Canvas canvas) {
        // The clip is set after super.onDraw, so it limits only what is drawn later on the same
        // canvas, such as the children drawn after onDraw.
        super.onDraw(canvas);

        // With a header, nothing is drawn above the header's height
        if (hasHeader) {
            canvas.clipRect(0, getResources().getDimensionPixelSize(R.dimen.nox_tab_height), BookPresenter.screenWidth, BookPresenter.screenHeight);
        } else {
            canvas.clipRect(0, 0, BookPresenter.screenWidth, BookPresenter.screenHeight);
        }
    }
}
