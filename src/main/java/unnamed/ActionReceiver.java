package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** In each process: hears that a config module was synced and tells that module's file listeners. */
final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String module = intent == null ? null : intent.getStringExtra(StringDecoder.decryptString(""));
        if (module != null) {
            SyncManager2.notifyCloudFileUpdate(module);
        }
    }
}
