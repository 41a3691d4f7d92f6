package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BrowserController;
import unnamed.Preferences;
import unnamed.R;

/**
 * The bar under the page goes forward, shows the tabs panel, opens a new tab and the history, and
 * shows the page menu; the page's title shows above it. A jump sign hidden and shown again jumps again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityControlsTest {
    /** Keys whose text was removed share one entry: what a step wrote there is cleared before the next one reads it. */
    static void clearSharedEntry(MainActivity activity) {
        activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
    }

    /**
     * Takes the screen off its window: its home page stops listening to the hot sites, which load on a worker thread
     * at each application start and would otherwise reach it during a later test.
     */
    static void close(MainActivity activity) {
        activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
    }

    @Test
    public void barControlsDoTheirJobs() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = MainActivityBrowseTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:1/start.html")));
        MainActivityBrowseTest.type(activity, "http://127.0.0.1:1/a.html");
        WebView view = MainActivityBrowseTest.type(activity, "http://127.0.0.1:1/b.html");
        clearSharedEntry(activity);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Page B");
        assertEquals("Page B", ((TextView) activity.findViewById(R.id.page_title)).getText().toString());

        // A link the page follows goes through the app's own address handling, which loads it in the tab.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1:1/c.html"));
        assertEquals("http://127.0.0.1:1/c.html", shadowOf(view).getLastLoadedUrl());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.findViewById(R.id.bar_forward).performClick();
        assertEquals("http://127.0.0.1:1/b.html", view.getUrl());

        activity.findViewById(R.id.bar_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertNotNull(menu.findViewById(R.id.card_row_edit)); // the full card, for a web page
        menu.dismiss();

        activity.findViewById(R.id.bar_history).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPickerActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra(MediaPickerActivity.EXTRA_INDEX, 0));

        BrowserController controller = (BrowserController) MainActivityBrowseTest.currentPager(activity).listener;
        clearSharedEntry(activity);
        activity.findViewById(R.id.bar_new_tab).performClick();
        assertEquals(2, controller.tabManager.getTabCount());
        assertTrue(controller.getCurrentTab().isNewTab());
        activity.findViewById(R.id.bar_tabs).performClick();
        ShadowLooper.idleMainLooper();
        View panel = (View) activity.findViewById(unnamed.R.id.content_view).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
        close(activity);
    }

    @Test
    public void jumpSignMovesAgainWhenShownAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JumpClickView sign = new JumpClickView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(sign);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        sign.setVisibility(View.INVISIBLE);
        sign.setVisibility(View.VISIBLE);
        shadowOf(sign).clearWasInvalidated();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(sign).wasInvalidated()); // its needle is drawn anew as it jumps
    }
}
