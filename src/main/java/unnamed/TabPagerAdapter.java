/*
 * Pager adapter over a list of tab page fragments: getCount reports the list size (zero for a null
 * list), and a(position) returns the fragment at that index.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.List;

public final class TabPagerAdapter extends io {

    private List<TabPageFragment> pages;
    
    /**
     * construction
     * @param fm FragmentManager
     * @param pages pager data
     */
    public TabPagerAdapter(FragmentManager fm, List<TabPageFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment a(int position) {
        // A position outside the list throws from List.get.
        return pages == null ? null: pages.get(position);
    }

}
