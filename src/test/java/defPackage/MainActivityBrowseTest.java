package defPackage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings2;
import unnamed.BrowserController;
import unnamed.Preferences;
import unnamed.TabPager;

/**
 * An address typed in the bar loads in the current tab's web view and words are searched with the first
 * engine of the list that ships with the app (none was picked); back and forward. No app takes the addresses
 * (checkActivities), so they are not handed to another app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBrowseTest {

    /**
     * Starts the main screen. The screen asks its context for the window service under a name whose text was
     * removed (""); the test context answers that name with the screen's window manager. Keys whose text was removed
     * share one preference entry: what the screen wrote there is cleared before it resumes and before its delayed
     * start steps, so that their reads find no value of another type; the proxy setting is off, as its step would
     * write a time there and read a count back.
     */
    static MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        MainActivity activity = controller.get();
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService("", activity.getBaseContext().getSystemService(WindowManager.class));
        controller.create();
        // the screen's create keeps a flag in the entry that its start's splash refill reads as a time (AdLoader2.java:64)
        activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
        controller.start().postCreate(null);
        context.removeSystemService(""); // the broadcasts' receivers ask for their own service under that name
        activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
        controller.resume().visible().windowFocusChanged(true);
        AppSettings2.getInstance().useProxy = false;
        activity.getSharedPreferences(Preferences.PREFS_FILE_NAME, 0).edit().remove("").commit();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the screen's first delayed steps: it reads its intent once it has focus
        return activity;
    }

    static TabPager currentPager(MainActivity activity) {
        return (TabPager) ((ViewGroup) activity.findViewById(unnamed.R.id.web_container)).getChildAt(0);
    }

    /** Types in the bar and presses go; the web view (no engine under Robolectric) records the page it loaded. */
    static WebView type(MainActivity activity, String text) {
        EditText bar = (EditText) activity.findViewById(unnamed.R.id.url_input);
        bar.setText(text);
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView view = currentPager(activity).getCurrentView();
        shadowOf(view).pushEntryToHistory(view.getUrl());
        return view;
    }

    @Test
    public void typedAddressLoadsWordsAreSearchedBackAndForward() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:1/start.html")));

        WebView view = type(activity, "http://127.0.0.1:1/a.html");
        assertEquals("http://127.0.0.1:1/a.html", shadowOf(view).getLastLoadedUrl());
        assertEquals(view, type(activity, "two words"));
        assertEquals("https://www.google.com/search?q=two+words", shadowOf(view).getLastLoadedUrl());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("http://127.0.0.1:1/a.html", view.getUrl());
        ((BrowserController) currentPager(activity).listener).goForward();
        assertEquals("https://www.google.com/search?q=two+words", view.getUrl());
    }
}
