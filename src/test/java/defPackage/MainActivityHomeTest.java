/*
 * Starts the main screen with an empty intent so it shows its home page, hands that page one hot
 * site directly, and checks that tapping the site's icon loads its address in the current tab and
 * hides the home page.
 */
package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BundleConfig;

/** The main screen opens on the home page, which shows its hot sites; a tap on one opens it in the tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {
    @Test
    public void homeShowsItsSitesAndOpensOne() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = MainActivityBrowseTest.start(new Intent());
        HomeView home = (HomeView) activity.findViewById(unnamed.R.id.home_view);
        assertTrue(home.homeVisible);

        BundleConfig site = new BundleConfig();
        site.name = "news";
        site.title = "News";
        site.url = "http://127.0.0.1:1/news";
        // The site list is delivered by hand rather than waiting for its load on a worker thread.
        home.contentView.deliverHotSizeList(Arrays.asList(site), 1, true);
        GridView grid = home.contentView.homeListener;
        assertEquals(1, grid.getAdapter().getCount());
        // The cell is built with no recycled view, so its click handler belongs to this one site.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.site_icon).performClick();
        assertEquals("http://127.0.0.1:1/news",
                shadowOf(MainActivityBrowseTest.currentPager(activity).getCurrentView()).getLastLoadedUrl());
        assertFalse(home.homeVisible);
    }
}
