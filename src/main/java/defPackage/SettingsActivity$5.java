package defPackage;

import android.content.Context;
import android.widget.CompoundButton;

import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.StringDecoder;

final class SettingsActivity$5 implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity settingsActivity;

    SettingsActivity$5(SettingsActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Context context = settingsActivity.appContext;
        AppSettings2 settings = AppSettings2.getInstance();
        settings.setSessionDone(checked);

        Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
    }

}
