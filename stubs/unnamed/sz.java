// Stand-in for the support library's ItemTouchHelper (shrunk name sz); it hands on to ItemTouchHelper.
package unnamed;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.GestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class sz extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    private final ItemTouchHelper helper;
    /** Swipe escape velocity and its maximum. */
    public float e;
    public float f;
    /** Recover animations. */
    public final List<c> n = new ArrayList<>();
    /** Touch slop. */
    public int o;
    /** The list attached to. */
    public RecyclerView p;
    /** Selected holder and active pointer. */
    public RecyclerView.ViewHolder s;
    public int t = -1;
    /** Gesture detector and its listener. */
    public mf u;
    public b v;
    /** Item touch listener. */
    public final RecyclerView.OnItemTouchListener w = new RecyclerView.SimpleOnItemTouchListener();

    public sz(a callback) {
        helper = new ItemTouchHelper(callback);
    }

    /** Releases the velocity tracker (the real helper keeps its own). */
    public void a() {
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    /** A recover animation: its holder. */
    public static final class c {
        public RecyclerView.ViewHolder h;
    }

    /** The gesture listener; made when the helper is attached to p. */
    public class b extends GestureDetector.SimpleOnGestureListener {
        /** Reacts to long press. */
        public boolean a = true;

        public b() {
            helper.attachToRecyclerView(p);
        }
    }

    /** ItemTouchHelper.Callback under its shrunk names. */
    public abstract static class a extends ItemTouchHelper.Callback {
        /** Movement flags of the holder. */
        public abstract int a(RecyclerView.ViewHolder viewHolder);

        /** Swiped away. */
        public abstract void b(RecyclerView.ViewHolder viewHolder);

        /** Movement flags: no drag, the given swipe directions. */
        public static int a(int swipeFlags) {
            return makeMovementFlags(0, swipeFlags);
        }

        /** Resets the holder's view. */
        public static void d(RecyclerView.ViewHolder viewHolder) {
            getDefaultUIUtil().clearView(viewHolder.itemView);
        }

        public void a(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                      int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return a(viewHolder);
        }

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            b(viewHolder);
        }

        @Override
        public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                      float dX, float dY, int actionState, boolean isCurrentlyActive) {
            a(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
