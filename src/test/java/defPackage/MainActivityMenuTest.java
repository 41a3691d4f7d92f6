package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.R;

/**
 * From the launcher: the home page's ad bar closes; the main screen's page menu opens the settings, and the
 * settings the screens they lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {

    /** Opens the settings as a user does: the menu of the main screen (on its home page), then its settings row. */
    static SettingsActivity openSettings(MainActivity activity) {
        activity.findViewById(R.id.bar_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.card_row_copy).performClick();
        assertFalse(menu.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        MainActivityControlsTest.clearSharedEntry(activity);
        return Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
    }

    @Test
    public void menuOpensTheSettingsAndTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = MainActivityBrowseTest.start(new Intent());
        // The button at the corner of the home page's ad bar closes the bar.
        View adBarButton = activity.findViewById(R.id.ad_action_button);
        adBarButton.performClick();
        assertFalse(adBarButton.isShown());
        SettingsActivity settings = openSettings(activity);
        MainActivityControlsTest.close(activity);
        int[] rows = {R.id.settings_wifi, R.id.settings_user, R.id.settings_login, R.id.settings_web, R.id.settings_feedback};
        Class<?>[] screens = {CacheCleanActivity.class, DmsSelectActivity.class, PrivacyActivity.class, WebViewActivity.class,
                SettingsActivity2.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
        }
    }
}
