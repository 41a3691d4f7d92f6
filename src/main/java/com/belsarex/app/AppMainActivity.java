/*
 * Routes the app at launch: on creation it reads a stored boolean flag, starts OnboardingActivity
 * when the flag is true or MainActivity otherwise, and then finishes itself.
 */
package com.belsarex.app;

import android.content.Intent;
import android.os.Bundle;

import defPackage.MainActivity;
import defPackage.OnboardingActivity;

import unnamed.AppSettings2;
import unnamed.Preferences;
import unnamed.StringDecoder;
import unnamed.TrackedActivity;

public class AppMainActivity extends TrackedActivity {
    @SuppressWarnings("unused")
    private static final String TAG = StringDecoder.decryptString("");
    private static final boolean DEBUG = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default of true means a fresh install with no stored value goes to onboarding.
        boolean is_open_onboarding = Preferences.getBoolean2(AppSettings2.getInstance().appContext,
                StringDecoder.decryptString(""), true);
        if (is_open_onboarding) {
            startActivity(new Intent(this, OnboardingActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(StringDecoder.decryptString(""));
            startActivity(intent);
        }
        // finish() removes this activity, so pressing Back on the started screen does not return
        // here.
        finish();

    }
}
