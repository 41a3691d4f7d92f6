package com.belsarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import defPackage.MainActivity;
import defPackage.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchOpensOnboardingThenLaunchesGoStraightToMain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BelsaRexApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppMainActivity.class.getName(), launch.getComponent().getClassName());

        Activity start = Robolectric.buildActivity(AppMainActivity.class, launch).setup().get();
        assertEquals(OnboardingActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        Robolectric.buildActivity(OnboardingActivity.class).setup().get().onBackPressed();

        Activity again = Robolectric.buildActivity(AppMainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
