package defPackage;

import android.content.Context;
import android.widget.CompoundButton;

import unnamed.Analytics;
import unnamed.Preferences;
import unnamed.StringDecoder;

final class SettingsActivity$4 implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity settingsActivity;

    SettingsActivity$4(SettingsActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Context context = settingsActivity.appContext;
        Preferences.putBoolean(context, StringDecoder.decryptString(""), checked);
        Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
    }

}
