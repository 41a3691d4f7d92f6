/*
 * A pager adapter over a list of prebuilt views, where the page at each position is simply the
 * view stored at that index.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter2 extends PagerAdapter {

    private Context context;
    /**
     * The constructor replaces this with its own list, which is kept rather than copied.
     */
    private List<View> views = new ArrayList();

    public ViewPagerAdapter2(Context context, List<View> list) {
        this.context = context;
        this.views = list;
    }

    public final int getCount() {
        return this.views.size();
    }

    /**
     * The page key returned by instantiateItem is the view itself, so identity comparison is
     * enough.
     */
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.views.get(i);
        // The view must not already have a parent when it is added. destroyItem detaches it again,
        // so the page can be added again later.
        viewGroup.addView(view);
        return view;
    }

    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView(this.views.get(i));
    }
}
