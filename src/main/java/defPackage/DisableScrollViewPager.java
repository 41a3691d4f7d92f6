/*
 * A ViewPager whose swipe paging can be switched off. While the flag is set it neither intercepts
 * nor consumes touch events, so gestures go on to other views. setCurrentItem still changes pages
 * from code, because those overrides only delegate.
 */
package defPackage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisableScrollViewPager extends ViewPager {

    private boolean scrollDisabled = false;

    public DisableScrollViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * The flag is read on every touch event, so a change applies from the next event on.
     */
    public void setDisableScroll(boolean disableScroll) {
        this.scrollDisabled = disableScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollDisabled) {
            // Returning false tells the framework that this view did not handle the touch.
            return false;
        }

        return super.onTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

}
