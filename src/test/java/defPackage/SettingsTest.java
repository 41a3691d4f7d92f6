package defPackage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettings2;
import unnamed.CloudConfigTest;
import unnamed.Preferences;
import unnamed.R;

/**
 * Each switch changes its setting and keeps it; the feedback row opens the second settings screen; the about row opens
 * the about address that the synced config gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchesChangeTheirSettingAndKeepIt() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppSettings2 settings = AppSettings2.getInstance();

        boolean sound = settings.soundEnabled;
        activity.findViewById(R.id.settings_push).performClick();
        assertEquals(!sound, settings.soundEnabled);

        boolean screenOn = settings.keepScreenOn;
        activity.findViewById(R.id.settings_location).performClick();
        assertEquals(!screenOn, settings.keepScreenOn);

        boolean wifiOnly = settings.wifiOnly;
        activity.findViewById(R.id.settings_sync).performClick();
        assertEquals(!wifiOnly, settings.wifiOnly);
        assertEquals(!wifiOnly, Preferences.getBoolean2(settings.appContext, "", wifiOnly));
        // Coming back to the screen shows the setting as it was left.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(!wifiOnly, ((SwitchItem) activity.findViewById(R.id.settings_sync)).isChecked());

        activity.findViewById(R.id.settings_feedback).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity2.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(SettingsActivity2.class, next).setup();
    }

    @Test
    public void aboutRowOpensTheSyncedAboutPage() throws Exception {
        // the config names its keys with removed strings, so the about address is synced under ""
        String base = CloudConfigTest.syncServed(address -> "{\"main\":{\"\":\"" + address + "/about\"}}", "");
        SettingsActivity settings = MainActivityMenuTest.openSettings(MainActivityBrowseTest.start(new Intent()));
        settings.findViewById(R.id.settings_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(Uri.parse(base + "/about"), about.getData());
    }
}
