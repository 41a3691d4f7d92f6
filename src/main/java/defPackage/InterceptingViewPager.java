/*
 * ViewPager that does not intercept touches while the first page's recycler view can still scroll
 * right. This lets that list take horizontal swipes before the pager changes pages.
 */
package defPackage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

import unnamed.StringDecoder;
import unnamed.TabPageFragment;

public class InterceptingViewPager extends ViewPager {
    private static final String logTag = StringDecoder.decode("");
    TabbedPanelView panelOwner;
    List<TabPageFragment> pages;

    public InterceptingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // pages must be assigned and non-empty before the first touch; TabbedPanelView sets it in
        // onFinishInflate. Direction 1 asks whether the list can scroll further toward its end.
        if (pages.get(0).getRecyclerView().canScrollHorizontally(1))
            return false;

        return super.onInterceptTouchEvent(event);
    }
}
