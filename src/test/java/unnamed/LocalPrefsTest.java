/*
 * Checks, with Robolectric's application context, that LocalPrefs.putAll copies an int, a string,
 * a long and a boolean from one Bundle into the named preference file. Each typed getter should
 * read its value back, and after clear the int getter should fall back to its default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalPrefsTest {
    @Test
    public void putAllStoresEachTypeAndClearRemovesThem() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle values = new Bundle();
        values.putInt("i", 3);
        values.putString("s", "x");
        values.putLong("l", 9L);
        values.putBoolean("b", true);
        LocalPrefs.putAll(context, "prefs", values);
        assertEquals(3, LocalPrefs.getInt4(context, "prefs", "i", 0));
        assertEquals("x", LocalPrefs.getString4(context, "prefs", "s", null));
        assertEquals(9L, LocalPrefs.getLong4(context, "prefs", "l", 0L));
        assertTrue(LocalPrefs.getBoolean4(context, "prefs", "b", false));
        LocalPrefs.clear(context, "prefs");
        // 0 is the default passed in, so this only passes because the stored 3 is gone after
        // clear.
        assertEquals(0, LocalPrefs.getInt4(context, "prefs", "i", 0));
    }
}
