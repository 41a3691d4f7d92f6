/*
 * Base fragment for one tab page: a horizontal, snapping RecyclerView of page cards backed by a
 * page model (pageModel) and a host panel (indicatorHost) that supplies orientation, padding and
 * the line indicator. setup must run before onCreateView, which uses indicatorHost at once. The
 * view is built once and kept, and refreshAdapter copies getItems into items and notifies the
 * adapter. Selection goes through handleFirstVisible to the callback. Close clicks, swipes and
 * selection without a callback end in removeItem, which deletes from both the model and the list,
 * then fixes edge padding and the indicator. Subclasses supply the items, emptiness check,
 * indicator update and state reset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsarex.widget.TabLinearLayoutManager;

import defPackage.TabbedPanelView;

import java.util.ArrayList;
import java.util.List;

public abstract class TabPageFragment extends Fragment {

    private static final String tag = StringDecoder.decryptString("");
    
    /**
     * Captured in onCreate and used as the adapter's context and for colours.
     */
    protected Activity activity;
    protected DownloadTaskImpl loader = null;
    protected RecyclerView recyclerView;
    protected TabLinearLayoutManager layoutManager;
    protected PageAdapter adapter;
    /**
     * The same list instance the adapter holds. It is never reassigned, only cleared, refilled and
     * shrunk, so the adapter's reference stays valid.
     */
    protected List<PageItem> items = new ArrayList<>();
    
    /**
     * Kept across onCreateView calls so the list and its adapter survive view recreation.
     */
    private View rootView;
    /**
     * When null, handleFirstVisible removes the first visible item instead of reporting it.
     */
    private DownloadCallback callback;
    protected boolean pending = false;
    /**
     * Set on the first onCreateView and never cleared here; it gates refreshAdapter and the
     * subclass indicator update.
     */
    protected boolean viewCreated = false;
    /**
     * -1 means none. scrollToCurrent shifts positions at or past it by one, and removeItem lowers
     * it when it removes a page with no placeholder before it.
     */
    protected int hiddenPosition = -1;
    protected TabbedPanelView indicatorHost;
    protected Playlist pageModel;
    PageSmoothScroller scrollHelper;

    /**
     * Only recoloured in refreshAdapter, and only when something has set it.
     */
    protected TextView titleView;      //标题

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * set listener, page model and the panel hosting the line indicator
     * @param listener callback for page item click
     * @param presenter page model
     * @param lineIndicator panel hosting the line indicator
     */
    public final void setup(DownloadCallback listener, Playlist presenter, TabbedPanelView lineIndicator) {
        this.callback = listener;
        this.pageModel = presenter;
        this.indicatorHost = lineIndicator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set even when a kept view is reused, so refreshAdapter works on either path.
        viewCreated = true;
        if (rootView != null) {
            // if we've already created a view, skip inflate a new one
        } else {
            indicatorHost.updateSizes();
            rootView = inflater.inflate(R.layout.fragment_tab_page, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

            // make page items relative animation
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            // The card has already faded over 100 ms in animateRemove, so the list closes the gap
            // with a 50 ms remove.
            animator.setRemoveDuration(50L);
            recyclerView.setItemAnimator(animator);

            // make page horizontal linear layout manager
            layoutManager = new TabLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Built from swipeCallback, which lets page cards be swiped up to remove them.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);

            // attach the touch helper to the list
            itemTouchHelper.attachToRecyclerView(recyclerView);

            // make page smooth scroller
            scrollHelper = new PageSmoothScroller(recyclerView);

            // on item scroll idle, scroll to snap
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // idle is true only while the list is at rest, so calculateDistanceToFinalSnap
                    // reports zero then; any drag or settle clears it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollHelper.idle = true;
                    } else {
                        scrollHelper.idle = false;
                    }
                }

                // update line indicator on scroll
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Progress is the scroll offset over the total scroll width. For example, with
                    // padding 10 (margin 20), a 600 px page and 5 items, total = 620 * 4 = 2480,
                    // so an offset of 1240 gives 0.5. A fully visible last item forces 1, and with
                    // a single item total is 0 and no progress is set.
                    int scrollX = TabPageFragment.this.recyclerView.computeHorizontalScrollOffset();
                    TabbedPanelView viewHost = TabPageFragment.this.indicatorHost;
                    int margin = viewHost.getItemPadding() * 2;
                    int total = (margin + BookPresenter.PAGE_WIDTH) * (TabPageFragment.this.items.size() - 1);
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == TabPageFragment.this.items.size() - 1) {
                        viewHost.getLineIndicator().setProgress(1, TabPageFragment.this.items.size());
                    } else if (total > 0) {
                        viewHost.getLineIndicator().setProgress((float) scrollX / total, TabPageFragment.this.items.size());
                    }
                }
            });
            // Attached after the scroll listener, so the helper and the idle flag exist before any
            // scroll event.
            scrollHelper.attachToRecyclerView(recyclerView);

            indicatorHost.adjustLineIndicatorMargin();
            refreshAdapter();
            scrollToCurrent();
        }
        // clear parent when add to the container
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }
    
    /**
     * refresh view items
     */
    public final void refreshAdapter() {
        // Does nothing before the view exists or before setup has supplied a model.
        if (!viewCreated || pageModel == null) {
            return;
        }
        items.clear();
        items.addAll(getItems());
        // The first call creates the adapter around items; later calls notify a full data change
        // on the same list.
        if (adapter == null) {
            adapter = new PageAdapter(activity, items, adapterListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The indicator is hidden when the subclass reports no items.
        indicatorHost.getLineIndicator().setVisibility(isEmpty() ? View.GONE : View.VISIBLE);
        resetState();

        if (titleView != null) {
            // The same vibrate setting that picks the close icon also picks the title colour.
            if (AppSettings2.getInstance().vibrate) {
                titleView.setTextColor(activity.getResources().getColor(R.color.item_select_normal_background));
            } else {
                titleView.setTextColor(ContextCompat.getColor(activity, R.color.tab_item_color));
            }
        }
    }
    
    /**
     * scroll to current item
     */
    public final void scrollToCurrent() {
        if (recyclerView == null) {
            return;
        }
        final int currentPos = indicatorHost.getCurrentPosition();
        int pos = currentPos;
        // if item in previous position were hidden, position += 1
        if (hiddenPosition != -1 && pos >= hiddenPosition) {
            pos += 1;
        }
        recyclerView.scrollToPosition(pos);
        // a tricky solution for auto scroll
        if (pos != 0 && pos != items.size() - 1) {
            // idle is cleared first, since calculateDistanceToFinalSnap returns zero while the
            // list is at rest; the delay lets the jump lay out before the snap view is looked up.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    scrollHelper.idle = false;
                    View targetView = scrollHelper.findSnapView(layoutManager);
                    // Any exception here leaves the list where scrollToPosition put it.
                    try {
                        final int[] diff = scrollHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
                        recyclerView.scrollBy(diff[0], 0);
                    } catch(Exception e) {
                        // ignored
                    }
                }
            }, 50);
        }
    }
    
    /**
     * handle the first completely visible item:
     * report it to the callback, or remove it if there is no callback
     */
    public final void handleFirstVisible() {
        // No selection while the item animator or a remove fade is running, since positions are
        // about to change.
        if (recyclerView == null || recyclerView.isAnimating() || animating) {
            return;
        }
        // RecyclerView handles a cancel event by going idle, which stops the fling before the
        // first visible position is read.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            final MotionEvent stop = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            recyclerView.dispatchTouchEvent(stop);
        }
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // -1 (NO_POSITION) or a position past the list ends the call.
        if (position == RecyclerView.NO_POSITION || position >= items.size()) {
            return;
        }

        PageItem item = items.get(position);
        // For example, with items [A, null, B] and position 2, item B is reported as position 1,
        // its index in the model. Only the first null is considered.
        if (items.contains(null) && position > items.indexOf(null)) {
            // page item, skip the null placeholder before it
            position--;
        }
        if (callback != null && item != null) {
            // callback to handle first item
            selectionPending = true;
            // A blank-titled item takes the model's current bitmap, matching the adapter's
            // bookshelf case.
            if (StringHelper.isBlank(item.getTitle())) {
                callback.onPageChosen(pageModel.getCurrentBitmap(), position);
            } else {
                callback.onPageChosen(item.getThumbnail(), position);
            }
        } else if (position >= 0) {
            removeItem(items.indexOf(item));
        }
    }
    
    /**
     * return -1 if there is no null placeholder; else return its index
     */
    private int findNullIndex() {
        // Returns only the first null found.
        if (items == null || items.size() <= 0) {
            return -1;
        }
        for (int i = 0; i<items.size(); i++) {
            if (items.get(i) == null) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * remove page item on position
     * @param position page position
     */
    public final void removeItem(int position) {
        // Out-of-range positions, including NO_POSITION from a removed holder, are ignored.
        if (items == null || position >= items.size() || position < 0 || indicatorHost == null) {
            // remove failed, return
            return;
        }
        
        if (items.get(position) != null) {
            // not the placeholder, remove the page from pageModel
            int nullIndex = findNullIndex();
            // For example, with items [A, null, B], removing index 2 removes model page 1. With no
            // placeholder, or one after the position, the index is used as is and hiddenPosition
            // is lowered.
            if (nullIndex >= 0 && nullIndex < position) {
                pageModel.removePage(position - 1);
            } else {
                pageModel.removePage(position);
                if (hiddenPosition != -1) {
                    hiddenPosition -= 1;
                }
            }
        }

        // The list is changed before notifyItemRemoved, so the adapter's count already matches
        // when the removal animates.
        items.remove(position);
        adapter.notifyItemRemoved(position);

        // Once empty, only the callback is told; no padding or indicator work follows.
        if (isEmpty()) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }

        // if remove first item, update its padding
        if (position == 0) {
            // After the removal, index 0 holds the new first item; if its view is not laid out,
            // findViewByPosition returns null and setItemPadding does nothing.
            setItemPadding(position, layoutManager.findViewByPosition(position));
            adapter.notifyItemChanged(position);
        }
        // if remove last item, update the padding of the new last one
        if (position == items.size()) {
            // For example, removing index 3 of 4 items leaves size 3, so the new last item at
            // index 2 gets the outer padding.
            int finalPos = position - 1;
            setItemPadding(finalPos, layoutManager.findViewByPosition(finalPos));
            adapter.notifyItemChanged(position);
        }
        // refresh line indicator
        updateLineIndicator();
    }
    
    /**
     * refresh single item view
     * @param position item position
     */
    public final void refreshItem(int position) {
        // Out-of-range or pre-adapter calls are ignored instead of reaching notifyItemChanged.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * apply padding to an item view, edge items get the page padding on their outer side
     * @param position item position
     */
    public final void setItemPadding(int position, View view) {
        int screenWidth = BookPresenter.SCREEN_WIDTH;
        int pageWidth = BookPresenter.PAGE_WIDTH;
        // Centres a page on screen; for example, a 1080 px screen and a 720 px page give 180 px on
        // each side.
        int pagePadding = (screenWidth - pageWidth) / 2;

        if (view == null) {
            return;
        }
        // The host's gap between neighbouring cards, used on every inner side.
        int itemPadding = indicatorHost.getItemPadding();
        // A single item gets page padding on both sides, so it sits centred.
        if (items.size() == 1) {
            view.setPadding(pagePadding, 0, pagePadding, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // RTL settings for 4.2 and above
                view.setPaddingRelative(pagePadding, 0, pagePadding, 0);
            }
            return;
        } else if (items.size() == 2) {
            if (position == 0) {
                view.setPadding(pagePadding, 0, itemPadding, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // RTL settings for 4.2 and above
                    view.setPaddingRelative(pagePadding, 0, itemPadding, 0);
                }
            } else {
                view.setPadding(itemPadding, 0, pagePadding, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // RTL settings for 4.2 and above
                    view.setPaddingRelative(itemPadding, 0, pagePadding, 0);
                }
            }
            return;
        } else {
            // first and last items get the page padding on their outer side
            if (position == 0) {
                view.setPadding(pagePadding, 0, itemPadding, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // RTL settings for 4.2 and above
                    view.setPaddingRelative(pagePadding, 0, itemPadding, 0);
                }
                return;
            } else if (position == items.size() - 1) {
                view.setPadding(itemPadding, 0, pagePadding, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // RTL settings for 4.2 and above
                    view.setPaddingRelative(itemPadding, 0, pagePadding, 0);
                }
                return;
            }
        }
        // Middle items get item padding on both sides.
        view.setPadding(itemPadding, 0, itemPadding, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // RTL settings for 4.2 and above
            view.setPaddingRelative(itemPadding, 0, itemPadding, 0);
        }
    }

    /**
     * Subclass hooks: refreshAdapter and removeItem call isEmpty, the scroll code and removeItem
     * call updateLineIndicator, and refreshAdapter calls getItems and resetState.
     */
    public abstract boolean isEmpty();
    public abstract void updateLineIndicator();
    public abstract void resetState();

    public abstract List<PageItem> getItems();
    
    /**
     * Bridges the adapter's callbacks to this fragment's list, model and host panel.
     */
    private PageAdapter.PageActionListener adapterListener = new PageAdapter.PageActionListener() {
        
        // handle click event on item
        @Override
        public void onPageSelected(int position) {
            if (position != RecyclerView.NO_POSITION) {
                recyclerView.smoothScrollToPosition(position);
                // A tap scrolls to the card, and only a card that is already first fully visible
                // is selected at once.
                if (position == layoutManager.findFirstCompletelyVisibleItemPosition()) {
                    handleFirstVisible();
                }
            }
        }

        // animate remove page item
        @Override
        public void animateRemove(View rootView, final int position) {
            if (recyclerView.isAnimating() || animating) {
                // preventing multi animate
                return;
            }
            // Animates a property of the card from 1 to 0 over 100 ms; the list removal waits for
            // the animation to end or be cancelled.
            ObjectAnimator remove = ObjectAnimator.ofFloat(rootView, StringDecoder.decryptString(""), 1, 0);
            remove.setDuration(100);
            remove.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator arg0) {
                    super.onAnimationStart(arg0);
                    // Set on start, this blocks further removals and handleFirstVisible until the
                    // end or cancel clears it.
                    animating = true;
                }
                @Override
                public void onAnimationCancel(Animator arg0) {
                    super.onAnimationCancel(arg0);
                    // A cancelled fade still removes the item.
                    removeItem(position);
                    animating = false;
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animating) { // a cancel, which the end follows, has removed it already
                        removeItem(position);
                    }
                    animating = false;
                }
            });
            remove.start();
        }

        @Override
        public int getOrientation() {
            return indicatorHost.getOrientation();
        }

        @Override
        public Bitmap getDefaultBitmap() {
            Playlist model = pageModel;
            // With no bitmap provider on the model, null is returned.
            if (model.bitmapProvider != null) {
                return model.bitmapProvider.getBitmap(BookPresenter.BitmapType.DEFAULT);
            }
            return null;
        }

        @Override
        public Bitmap getCurrentBitmap() {
            return pageModel.getCurrentBitmap();
        }

        @Override
        public void applyItemPadding(int position, View rootView) {
            setItemPadding(position, rootView);
        }
    };

    /**
     * True from the start of a remove fade until its end or cancel.
     */
    public boolean animating = false;

    private boolean selectionPending = false;
    
    /**
     * delegate for swipe event
     */
    private ItemTouchHelper.Callback swipeCallback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof PageAdapter.PageViewHolder) {
                // page items may be swiped up
                return makeMovementFlags(0, ItemTouchHelper.UP);
            } else {
                return makeMovementFlags(0, 0);
            }
        }
        
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Drag flags are zero, and returning false keeps items from being reordered.
            return false;
        }
        
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // removeItem ignores the -1 returned for a holder that has left the adapter.
            removeItem(viewHolder.getAdapterPosition());
        }
        
        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // swiped: fade the item out while it moves
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // The card fades with swipe distance; for example, with a height of 600, dY = -300
                // gives alpha 0.5 and -600 gives 0. onBindViewHolder resets both values when the
                // holder is reused.
                float alpha = 1f - Math.abs(dY) / viewHolder.itemView.getHeight();
                viewHolder.itemView.setAlpha(alpha);
                viewHolder.itemView.setTranslationY(dY);
            } else {
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    };
}
