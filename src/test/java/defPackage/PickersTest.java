package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ItemAdapter;
import unnamed.R;
import unnamed.ServiceHandler;

/** Job 13: the saved-pages picker lists its entries and opens the one chosen (the engine picker: MainActivitySearchHistoryTest). */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void savedPagesPickerOpensTheChosenPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceHandler.getInstance().addItem("http://127.0.0.1/saved", "Saved", null);
        // What the home page's site grid sends for its saved-pages entry.
        Intent fromGrid = new Intent(app, MediaPickerActivity.class).putExtra(MediaPickerActivity.EXTRA_INDEX, 0);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, fromGrid).setup().get();
        ListView list = picker.findViewById(R.id.list);
        CacheCleanTest.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("http://127.0.0.1/saved", ((ItemAdapter) list.getAdapter()).getItemAt(0).url);
        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/saved", page.getDataString());
        assertTrue(picker.isFinishing());
    }
}
