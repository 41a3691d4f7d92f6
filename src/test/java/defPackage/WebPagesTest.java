/*
 * One test clicks rows on the settings screen. Each click records a started intent, which the test
 * reads from the activity's shadow. It then builds the target screen from that intent, so the
 * screen gets exactly what the settings sent.
 */
package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;
import unnamed.R;

/** The settings open the privacy screen and the web page screen, which loads its page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void settingsOpenThePrivacyAndWebPages() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_login).performClick();
        Intent privacyIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacyIntent.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent).setup().get();
        CheckBox personal = privacy.findViewById(R.id.personal_switch1);
        // The personal switch starts checked. One click unchecks it, and that turns the static
        // AppState off.
        assertTrue(personal.isChecked());
        personal.performClick();
        assertFalse(AppState.isEnabled());

        settings.findViewById(R.id.settings_web).performClick();
        // getNextStartedActivity removes the intent it returns. This read therefore gets the web
        // intent, not the privacy intent taken earlier.
        Intent webIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), webIntent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, webIntent).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The loaded URL must end in the device language. For example, with a default locale of
        // English it must end in "en".
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith(Locale.getDefault().getLanguage()));
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }
}
