package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the broadcasts that ask for a cloud config sync and hands them to the sync thread (one sync per 5 s at most).
 * The sync's own broadcast of a synced module (its name in the extra that {@link SyncManager2#sendStringExtra} writes)
 * shares their action but is for the module's listeners ({@link ActionReceiver}), not a request.
 */
final class ReceiverDelegate extends BroadcastReceiver {
    private final MessageHandler2 handler;

    ReceiverDelegate(MessageHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getStringExtra(StringDecoder.decryptString("")) != null) {
            return;
        }
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1, SyncEvent.APP_START), 5000L);
    }
}
