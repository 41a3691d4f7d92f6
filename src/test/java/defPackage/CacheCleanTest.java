/*
 * Robolectric tests of the cache cleaner screen. The first writes a file into the app's cache
 * directory, reaches the cleaner through a settings row, presses the footer and waits until the
 * file is gone and the screen finishes. The second adds one history visit through the service
 * handler's worker, picks rows so history and settings are cleared, and checks that the history
 * count drops to zero and the ad flag is reset. Both poll background work with waitFor.
 */
package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings2;
import unnamed.Preferences;
import unnamed.R;
import unnamed.ServiceHandler;

/** The cache cleaner, opened from the settings, finds the cache files and removes them; its history and settings rows. */
@RunWith(RobolectricTestRunner.class)
public class CacheCleanTest {

    @Test
    public void cleanerFromTheSettingsRemovesTheCacheFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 4096-byte file, so the cleaner has a non-empty cache entry to find and delete.
        File cached = new File(app.getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The row with id settings_wifi is the one that starts the cleaner, as the assertion below
        // checks.
        settings.findViewById(R.id.settings_wifi).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(CacheCleanActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the captured intent runs the cleaner as the settings screen launched it.
        CacheCleanActivity activity = Robolectric.buildActivity(CacheCleanActivity.class, opened).setup().get();
        ListView list = activity.findViewById(R.id.clean_list);
        assertEquals(6, list.getAdapter().getCount());
        // The total size is set after the screen is built, so the test polls until the field is
        // filled.
        waitFor(() -> activity.totalSizeText != null);
        assertNotNull(activity.totalSizeText);

        activity.findViewById(R.id.clean_footer).performClick();
        waitFor(() -> !cached.exists());
        assertFalse(cached.exists());
        // Finishing follows the deletion after a delay; advancing the main looper by a second runs
        // it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyAndSettingsRowsEmptyTheHistoryAndResetTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
        ServiceHandler store = ServiceHandler.getInstance();
        // Message 1 carries an address and a title as one visit; the worker handles it on its own
        // thread.
        store.handler.obtainMessage(1, new String[]{"http://127.0.0.1/visited", "Visited"}).sendToTarget();
        waitFor(() -> store.getFirstCount() == 1);

        CacheCleanActivity activity = Robolectric.buildActivity(CacheCleanActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.clean_list);
        // the rows: cache, thumbnails, logs, favorites, history, settings; the logs row (on by default) is turned off
        for (int position : new int[]{2, 4, 5}) {
            // performItemClick needs a row view, so the adapter's view for that position is
            // passed.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        // Turned on first so that the settings reset has a change to show.
        AppSettings2.getInstance().setAdEnabled(app, true);
        activity.findViewById(R.id.clean_footer).performClick();
        waitFor(() -> store.getFirstCount() == 0 && !AppSettings2.getInstance().adEnabled);
        assertEquals(0, store.getFirstCount());
        assertFalse(AppSettings2.getInstance().adEnabled);
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, and idles the main looper each
     * round so posted callbacks run. It returns quietly on timeout, so callers assert afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
