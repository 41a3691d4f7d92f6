/*
 * Builds one equal-width TextView tab per adapter page inside a horizontal LinearLayout, and keeps
 * the selected tab in step with the pager's current page. setViewPager registers the strip as a
 * page-change listener and creates the tabs. A tap calls setCurrentItem, and the pager's
 * onPageSelected callback then marks the tab through select. Every page-change callback is also
 * passed to the one listener set through setOnPageChangeListener, so outside code can still follow
 * page changes.
 */
package com.belsarex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of tab titles over a view pager: the title of the page shown is selected, a tap shows its page. */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private ColorStateList textColor;
    private ViewPager.OnPageChangeListener delegate;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the tab container at least as wide as the scroll view, so the weighted tabs spread
        // across the full width.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Applies the color to the tabs already built and keeps it for tabs built by later
     * setViewPager calls; the cast holds because setViewPager adds only TextViews.
     */
    public void setTextColor(ColorStateList color) {
        textColor = color;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(color);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    /**
     * Taps go through the pager field, so this must be called before any tab is used. Tabs are
     * rebuilt from the adapter on each call, and a pager without an adapter gets no tabs.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            if (textColor != null) {
                tab.setTextColor(textColor);
            }
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share: three tabs on a 900 px strip
            // are 300 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Marks the starting page here, because registering the listener does not report the page
        // already shown.
        select(pager.getCurrentItem());
    }

    /**
     * For a position in range exactly one tab ends up selected; a position out of range clears
     * them all.
     */
    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (delegate != null) {
            delegate.onPageScrolled(position, offset, offsetPixels);
        }
    }

    /**
     * Also reached after a tab tap, since setCurrentItem to a different page fires this callback.
     */
    @Override
    public void onPageSelected(int position) {
        select(position);
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }
}
