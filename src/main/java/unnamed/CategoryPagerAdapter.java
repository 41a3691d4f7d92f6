/*
 * Supplies a fragment view pager with its pages and tab titles, both looked up by the same index:
 * position i shows pages.get(i) under titles[i], and the page count is the size of the pages list.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;

public final class CategoryPagerAdapter extends FragmentPagerAdapter {
    private List<DownloadListFragment2> pages;
    private String[] titles;

    @Override
    public final Page getItem(int position) {
        return this.getPage(position);
    }

    public CategoryPagerAdapter(
            FragmentManager m,
            List<DownloadListFragment2> pages,
            String[] titles) {
        super(m);
        this.pages = new ArrayList<>();
        // The caller's list replaces the empty ArrayList made just above, so the adapter shares
        // that list and getCount follows any later change to it.
        this.pages = pages;
        this.titles = titles;
    }

    public final DownloadListFragment2 getPage(int index) {
        return this.pages.get(index);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // titles needs at least one entry per page, or this lookup throws for the higher
        // positions.
        return this.titles[position];
    }
}
