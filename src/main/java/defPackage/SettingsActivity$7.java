package defPackage;

import android.content.Context;
import android.widget.CompoundButton;

import unnamed.AppSettings2;

final class SettingsActivity$7 implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity settingsActivity;

    SettingsActivity$7(SettingsActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Context context = settingsActivity.appContext;
        Context activityContext = settingsActivity.appContext;
        AppSettings2.getInstance().setAdEnabled(activityContext, checked);
    }

}
