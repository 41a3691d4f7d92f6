package defPackage;

import android.content.Context;
import android.widget.CompoundButton;

import unnamed.PushManager;
import unnamed.RemotePrefs;
import unnamed.StringDecoder;

final class SettingsActivity$8 implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity settingsActivity;

    SettingsActivity$8(SettingsActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Context pushContext = PushManager.getInstance(settingsActivity.appContext).context;
        RemotePrefs.putBoolean(pushContext, StringDecoder.decryptString(""), PushManager.KEY_ENABLED, checked);
    }

}
