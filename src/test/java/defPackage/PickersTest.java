package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BrowserController;
import unnamed.ItemAdapter;
import unnamed.R;
import unnamed.ServiceHandler;

/**
 * The saved-pages picker shows its entries, its row menu says what each row does, and the page chosen
 * goes back to the main screen that is there (the engine picker: MainActivitySearchHistoryTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void savedPagesPickerOpensTheChosenPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        MainActivity main = MainActivityBrowseTest.start(new Intent());
        ServiceHandler.getInstance().addItem("http://127.0.0.1/saved", "Saved", null);
        ServiceHandler.getInstance().addItem("http://127.0.0.1/other", "Other", null);
        // What the home page's site grid sends for its saved-pages entry.
        Intent fromGrid = new Intent(app, MediaPickerActivity.class).putExtra(MediaPickerActivity.EXTRA_INDEX, 0);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, fromGrid).setup().get();
        ListView list = picker.findViewById(R.id.list);
        ItemAdapter adapter = (ItemAdapter) list.getAdapter();
        CacheCleanTest.waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(indexOf(adapter, "http://127.0.0.1/other"));
        assertTrue(row.isShown());
        assertEquals("Other", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // The entry's menu: each row is worded after what it does, and its delete row removes the entry.
        row.findViewById(R.id.more).performClick();
        ViewGroup menu = (ViewGroup) adapter.popupMenu.getContentView();
        int[] words = {R.string.item_menu_edit, R.string.menu_add_home, R.string.delete, R.string.item_menu_move_top};
        assertEquals(words.length, menu.getChildCount());
        for (int i = 0; i < words.length; i++) {
            assertEquals(app.getString(words[i]), ((TextView) menu.getChildAt(i)).getText().toString());
        }
        menu.getChildAt(2).performClick();
        assertEquals(-1, indexOf(adapter, "http://127.0.0.1/other"));

        list.performItemClick(null, indexOf(adapter, "http://127.0.0.1/saved"), 0);
        Intent page = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/saved", page.getDataString());
        assertTrue(picker.isFinishing());

        // The main screen there takes the page in (its launch mode): no second one, its tab stays.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        BrowserController controller = (BrowserController) MainActivityBrowseTest.currentPager(main).listener;
        main.onNewIntent(page);
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.tabManager.getTabCount());
        assertTrue(BrowserController.fromIntent);
        MainActivityControlsTest.close(main);
    }

    private static int indexOf(ItemAdapter adapter, String url) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (url.equals(adapter.getItemAt(i).url)) {
                return i;
            }
        }
        return -1;
    }
}
