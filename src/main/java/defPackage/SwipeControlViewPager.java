/*
 * Turns paging on or off with one flag checked on both touch paths.
 */
package defPackage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping between pages can be turned off (while items are being selected). */
public class SwipeControlViewPager extends ViewPager {
    private boolean disableScroll;

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableScroll(boolean disable) {
        disableScroll = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, super is never reached, so the pager neither takes the gesture from its
        // children nor starts a drag. Both methods return false.
        return !disableScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !disableScroll && super.onTouchEvent(event);
    }
}
