/*
 * Reacts to a broadcast whose action equals the expected action string returned by StringDecoder,
 * and then sends SyncEvent.NETWORK_AVAILABLE through SyncManager2. Broadcasts with other actions,
 * or with a null intent, are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class SyncConnectivityReceiver extends BroadcastReceiver {
    SyncConnectivityReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }

        String expected = StringDecoder.decryptString("");
        // TextUtils.equals accepts nulls, so an intent without an action is only a mismatch and
        // causes no error.
        boolean matches = TextUtils.equals((CharSequence) expected, (CharSequence) action);
        if (matches) {
            SyncManager2 syncManager2 = SyncManager2.INSTANCE;
            SyncEvent event = SyncEvent.NETWORK_AVAILABLE;
            SyncManager2.sendEvent(event);
        }
    }
}
