/*
 * Drives tabs through the controller behind the current tab pager: opening a second page, showing
 * the tabs panel, choosing a thumbnail and closing a page's window. After each step it checks
 * which PageItem is current and that its pager is the one in the web container. The second test
 * shows the panel on a portrait xhdpi screen and checks the line indicator's top margin.
 */
package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BookPresenter;
import unnamed.BrowserController;
import unnamed.PageItem;

/**
 * A second tab opens and is shown; the tabs panel lists both and switches to the first; a page closing its window closes its
 * tab. On a portrait screen of twice the base density, the panel's line indicator stands 18 + 90 + 32 + 10 dp below its top.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    @Test
    public void tabsOpenSwitchAndClose() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = MainActivityBrowseTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:1/one")));
        BrowserController controller = (BrowserController) MainActivityBrowseTest.currentPager(activity).listener;
        PageItem first = controller.getCurrentTab();
        // As the next lines show, this call makes the new page the current tab.
        controller.openUrl("http://127.0.0.1:1/two", false, true);
        PageItem second = controller.getCurrentTab();
        assertNotSame(first, second);
        assertSame(second.pager, MainActivityBrowseTest.currentPager(activity));

        controller.showTabs();
        // The looper is run so that work posted by showTabs finishes before the panel is read.
        ShadowLooper.idleMainLooper();
        TabbedPanelView panel = (TabbedPanelView) activity.findViewById(unnamed.R.id.content_view).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(2, panel.firstPage.getRecyclerView().getAdapter().getItemCount());

        RecyclerView list = panel.firstPage.getRecyclerView();
        list.scrollToPosition(0); // the list opened at the current tab: the user swipes back to the first
        View screen = activity.getWindow().getDecorView();
        // Without a measure and layout the recycler view makes no item views, and the view holder
        // lookup below would return null.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        View firstThumbnail = list.findViewHolderForAdapterPosition(0).itemView.findViewById(unnamed.R.id.renderer);
        firstThumbnail.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, panel.getVisibility());
        assertSame(first, controller.getCurrentTab());
        assertSame(first.pager, MainActivityBrowseTest.currentPager(activity));

        WebView page = first.getWebView();
        // Closing the first tab's window drops the count from 2 to 1 and leaves the second tab
        // current with its own pager shown.
        shadowOf(page).getWebChromeClient().onCloseWindow(page);
        assertEquals(1, controller.tabManager.getTabCount());
        assertSame(second, controller.getCurrentTab());
        assertSame(second.pager, MainActivityBrowseTest.currentPager(activity));
    }

    @Test
    @Config(qualifiers = "port-xhdpi")
    public void tabsPanelPlacesItsLineIndicatorInDp() {
        MainActivity activity = MainActivityBrowseTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:1/one")));
        BrowserController controller = (BrowserController) MainActivityBrowseTest.currentPager(activity).listener;
        controller.showTabs();
        ShadowLooper.idleMainLooper();
        TabbedPanelView panel = (TabbedPanelView) activity.findViewById(unnamed.R.id.content_view).getParent();
        assertEquals(View.VISIBLE, panel.lineIndicator.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.lineIndicator.getLayoutParams();
        // At xhdpi one dp is 2 px, so 18 + 90 + 32 + 10 = 150 dp gives 300 px, with
        // BookPresenter.topOffset added as it stands.
        assertEquals(2 * (18 + 90 + 32 + 10) + BookPresenter.topOffset, params.topMargin);
    }
}
