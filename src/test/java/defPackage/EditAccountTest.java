/*
 * Stores one entry, opens the list screen, and edits that entry through its row's menu. The editor
 * is started for a result, and its saved address is handed back to the list by hand. The test then
 * checks both the list's adapter and a fresh read of the stored entries, so the edit must replace
 * the old address rather than add a second one.
 */
package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ItemAdapter;
import unnamed.R;
import unnamed.ResultItem;
import unnamed.ServiceHandler;

/** A saved page's menu opens the editor; what is saved there is kept. */
@RunWith(RobolectricTestRunner.class)
public class EditAccountTest {

    @Test
    public void editorSavesTheEditedEntry() throws Exception {
        ServiceHandler.getInstance().addItem("http://127.0.0.1/a", "A", null);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.list);
        // The list fills after the screen is built, so the test polls until a row exists;
        // populateItems then makes the row views that getChildAt needs.
        CacheCleanTest.waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.more).performClick();
        ItemAdapter adapter = (ItemAdapter) list.getAdapter();
        ((ViewGroup) adapter.popupMenu.getContentView()).getChildAt(0).performClick();
        // The recorded intent is reused below in receiveResult so the picker can match the result
        // to its request.
        ShadowActivity.IntentForResult edit = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(EditAccountActivity.class.getName(), edit.intent.getComponent().getClassName());

        EditAccountActivity editor = Robolectric.buildActivity(EditAccountActivity.class, edit.intent).setup().get();
        // The name and the address go under the same (emptied) extra key: the address is what comes back.
        ((EditText) editor.findViewById(R.id.edit_account_value)).setText(" http://127.0.0.1/b ");
        // The typed value has spaces around it and the expected address has none, so saving trims
        // it.
        editor.findViewById(R.id.toolbar_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not route the editor's result back by itself, so the test delivers it
        // to the picker.
        shadowOf(picker).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("http://127.0.0.1/b", adapter.getItemAt(0).url);

        final List<ResultItem> saved = new ArrayList<>();
        final CountDownLatch loaded = new CountDownLatch(1);
        ServiceHandler.getInstance().loadItems(items -> {
            saved.addAll(items);
            loaded.countDown();
        });
        // If the callback never comes, await just returns after five seconds and saved stays
        // empty, so get(0) fails.
        loaded.await(5, TimeUnit.SECONDS);
        assertEquals("http://127.0.0.1/b", saved.get(0).url);
        // No stored entry may still carry the old address, so the edit is a replacement and not an
        // added copy.
        for (ResultItem item : saved) {
            assertNotEquals("http://127.0.0.1/a", item.url);
        }
    }
}
