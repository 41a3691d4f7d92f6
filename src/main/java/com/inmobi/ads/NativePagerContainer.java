/*
 * Shows an ad group as a horizontally paged strip inside a scrollable container, with neighbouring
 * pages peeking at the sides. bindContent must run first: it sets the pager's layout, adapter and
 * start page. onTouchEvent then shifts every touch so the gesture appears to begin at the
 * container's centre, turning taps on side strips into page jumps. Page callbacks redraw the
 * container while scrolling and ask the resolver for a new gravity on each page change.
 */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scrollable container that hosts a ViewPager and forwards its touch events to it.
 */
class NativePagerContainer extends NativeScrollableContainer implements ViewPager.OnPageChangeListener
{
    private static final String TAG = "bp";
    private ViewPager pager;
    private Point centerPoint = new Point();
    private Point downPoint = new Point();
    private boolean pendingFlag = false;
    private boolean isScrolling;
    GravityResolver gravityResolver;
    
    public NativePagerContainer(Context context)
    {
        super(context, 0);
        // Children are not clipped, so pager content outside the pager's own bounds stays visible
        // around it.
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        pager = new ViewPager(getContext());
        pager.addOnPageChangeListener(this);
        addView(pager);
    }

    @Override
    public final void bindContent(AdGroup adGroup, ContainerRenderer renderer, int targetIndex, int gravity, GravityResolver gravityResolver)
    {
        // Layout params come from the group's first child and get 20-pixel side margins, using
        // start and end on API 17 and later and left and right before.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) NativeViewFactory.createLayoutParams(adGroup.getChild(0), this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            layoutParams.setMarginStart(20);
            layoutParams.setMarginEnd(20);
        } else
        {
        	layoutParams.setMargins(20, 0, 20, 0);
        }
        layoutParams.gravity = gravity;
        pager.setLayoutParams(layoutParams);
        // renderer must be an AdPagerAdapter or this cast throws. Two offscreen pages are kept on
        // each side.
        pager.setAdapter((AdPagerAdapter)renderer);
        pager.setOffscreenPageLimit(2);
        pager.setPageMargin(16);
        pager.setCurrentItem(targetIndex);
        // Stored after setCurrentItem, so a page-selected callback raised by that call sees the
        // previous resolver.
        this.gravityResolver = gravityResolver;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh)
    {
        // Centre of the container, the point each gesture is moved to before reaching the pager.
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        switch(motionEvent.getAction())
        {
        // ACTION_DOWN records where the finger landed and falls through so it is shifted like
        // later events.
        case 0:
            downPoint.x = (int)motionEvent.getX();
            downPoint.y = (int)motionEvent.getY();
            // falls through
        default:
            // Offsetting by centre minus the down point makes the pager see the gesture start at
            // the container centre, wherever the finger actually touched.
            motionEvent.offsetLocation(centerPoint.x - downPoint.x, centerPoint.y - downPoint.y);
            break;
        // ACTION_UP: with vWidth 1000 and pWidth 800 on a middle page, a tap with down and up x
        // below 100, say 50, gives -ceil(50/800) = -1, one page back.
        case 1:
            // A tap on a partially visible neighbouring page moves the pager by the matching number of pages
            float downX = downPoint.x;
            float upX = motionEvent.getX();
            int curIndex = pager.getCurrentItem();
            int totalSize = pager.getAdapter().getCount();
            int pWidth = pager.getWidth();
            int vWidth = getWidth();
            int amountOfPageChanges = 0;
            // With a single page, index 0 is both first and last, and the first-page branch wins.
            if(curIndex == 0 || totalSize - 1 == curIndex)
            {
                if(curIndex == 0)
                {
                    if(downX > (vWidth - pWidth) && upX > (vWidth - pWidth))
                    {
                        // First page example: vWidth 1000, pWidth 800, upX 500 gives ceil(300/800)
                        // = 1 page forward.
                        amountOfPageChanges = (int)Math.ceil((upX - (vWidth - pWidth)) / pWidth);
                    }
                } else
                if(downX < (vWidth - pWidth) && upX < (vWidth - pWidth))
                {
                    amountOfPageChanges = -(int)Math.ceil(((vWidth - pWidth) - upX) / pWidth);
                }
            } else
            if(downX < (vWidth - pWidth) / 2 && upX < (vWidth - pWidth) / 2)
            {
                amountOfPageChanges = -(int)Math.ceil(((vWidth - pWidth) / 2 - upX) / pWidth);
            } else
            if(downX > (vWidth + pWidth) / 2 && upX > (vWidth + pWidth) / 2)
            {
                amountOfPageChanges = (int)Math.ceil((upX - (vWidth + pWidth) / 2) / pWidth);
            }
            
            if(amountOfPageChanges != 0)
            {
                // The event becomes ACTION_CANCEL so the pager does not also handle the release as
                // its own gesture before the jump.
                motionEvent.setAction(3);
                pager.setCurrentItem(pager.getCurrentItem() + amountOfPageChanges);
            }
            motionEvent.offsetLocation(centerPoint.x - downPoint.x, centerPoint.y - downPoint.y);
            break;
        }
        return pager.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
        // Redraws the container only while a drag or settle is under way.
        if(isScrolling)
            invalidate();
    }

    @Override
    public void onPageSelected(int i)
    {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)pager.getLayoutParams();
        if(gravityResolver != null)
        {
            // requestLayout is needed for the new gravity to take effect; with no resolver the
            // gravity stays as bound.
            layoutParams.gravity = gravityResolver.onPositionSelected(i);
            pager.requestLayout();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        // Any state other than 0 (idle) counts as scrolling.
        isScrolling = i != 0;
    }
    
}
