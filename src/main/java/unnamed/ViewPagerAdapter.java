/*
 * Feeds a fixed list of ready-made views to a ViewPager, one page per list element, and uses each
 * view itself as the page key for isViewFromObject.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> views = new ArrayList<>();

    public ViewPagerAdapter(Context context, List<View> views) {
        this.context = context;
        // The caller's list replaces the initial ArrayList and is kept by reference, so getCount
        // reflects later changes the caller makes to it.
        this.views = views;
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = this.views.get(position);
        // A view can have only one parent, so destroyItem has to remove it before the pager
        // instantiates the same position again.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
