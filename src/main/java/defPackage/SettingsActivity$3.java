package defPackage;

import android.content.Context;
import android.widget.CompoundButton;

import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.Preferences;
import unnamed.StringDecoder;

final class SettingsActivity$3 implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity settingsActivity;

    SettingsActivity$3(SettingsActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Context context = settingsActivity.appContext;
        AppSettings2 settings = AppSettings2.getInstance();

        settings.wifiOnly = checked;
        Context settingsContext = settings.appContext;
        Preferences.putBoolean(settingsContext, StringDecoder.decryptString(""), checked);

        Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
    }

}
