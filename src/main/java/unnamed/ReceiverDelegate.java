package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes the broadcasts that ask for a cloud config sync and hands them to the sync thread (one sync per 5 s at most). */
final class ReceiverDelegate extends BroadcastReceiver {
    private final MessageHandler2 handler;

    ReceiverDelegate(MessageHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1, SyncEvent.APP_START), 5000L);
    }
}
