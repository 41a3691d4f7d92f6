/*
 * Two tests check that the splash screens finish on their own when no ad is shown, by running the
 * main looper forward past their delays. The second test first sets the process name and creates
 * the application by hand, so that the application's own setup runs for that process before the
 * splash is built. It then reads which screen the splash starts.
 */
package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;

import com.belsarex.app.BelsaRexApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashScreensShowThenGoOnWithoutAnAd() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Running the main looper 500 ms ahead runs the work the splash posted with a delay. The
        // checks before and after show that this work finishes the screen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());

        Activity splash2 = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // A non-null view with this id shows that the second splash inflated its layout.
        assertTrue(splash2.findViewById(R.id.parent) != null);
        assertFalse(splash2.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash2.isFinishing());
    }

    @Test
    public void splashWithoutAnAdGoesOnToTheMainScreen() throws Exception {
        // the splash runs in the app's ":core" process, whose application sets up the splash module
        Application app = RuntimeEnvironment.getApplication();
        // This must come before the application is created. Its onCreate reads the process name
        // when it runs.
        ShadowApplication.setProcessName(app.getPackageName() + ":core");
        Instrumentation.newApplication(BelsaRexApplication.class, app.getBaseContext()).onCreate();
        Activity splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // Clearing the queue removes any start recorded during setup. The next started activity
        // read below can then only be the one the splash launches after its delay.
        Shadows.shadowOf(app).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
