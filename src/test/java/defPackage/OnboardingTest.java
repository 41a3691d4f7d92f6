/*
 * Steps through the onboarding pager with its next button and checks that only the click on the
 * last page starts the main screen and finishes onboarding.
 */
package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void nextGoesThroughThePagesThenOpensMain() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.onboarding_viewpager);
        TextView next = activity.findViewById(R.id.next_button);
        assertEquals(3, pager.getAdapter().getCount());

        // Two clicks move from page 0 to page 2, the last of three.
        next.performClick();
        next.performClick();
        // The looper is run so the pager settles on its new page before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        // On the last page the button's text becomes done, but nothing is started until it is
        // clicked again.
        assertEquals(activity.getString(R.string.done), next.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // This third click, on the last page, starts MainActivity and finishes onboarding.
        next.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
