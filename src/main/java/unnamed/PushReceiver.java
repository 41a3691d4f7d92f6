/*
 * Reacts to app-level broadcasts. One action is ignored, one cancels pending messages of what 1 on
 * the main-thread DelayHandler, and two actions trigger a storage settings sync. The last action,
 * fired by notification dismissal, logs an analytics event from the push body. DelayHandler acts
 * only on what 4, where it runs the storage check.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belsarex.push.PushMessageBody;

public final class PushReceiver extends BroadcastReceiver {
    private static final String ACTION_TAG = StringDecoder.decryptString("");
    /**
     * Keeps the low 16 bits of the current time, giving a value from 0 to 65535.
     */
    private int requestCode = ((int) System.currentTimeMillis()) & 65535;
    public Context context;
    public DelayHandler handler;

    public PushReceiver(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new DelayHandler(Looper.getMainLooper());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // This action is deliberately left with no handling.
        if (StringDecoder.decryptString("").equals(action)) {
            return;
        }
        if (StringDecoder.decryptString("").equals(action)) {
            DelayHandler delayHandler = this.handler;
            if (delayHandler != null) {
                delayHandler.removeMessages(1);
                return;
            }
            return;
        }
        // Both of these actions run the same storage settings sync.
        if (StringDecoder.decryptString("").equals(action) || StringDecoder.decryptString("").equals(action)) {
            StorageUtils2.syncStorageSettings(this.context);
        } else if (StringDecoder.decryptString("").equals(action)) {
            // Reads the body and message id under the extra names NotificationHelper puts on its
            // delete broadcast.
            PushMessageBody pushMessageBody = (PushMessageBody) intent.getParcelableExtra(StringDecoder.decryptString(""));
            Analytics.logPushEvent(intent.getStringExtra(StringDecoder.decryptString("")), StringDecoder.decryptString(""), pushMessageBody.getMessageType() + "", pushMessageBody.getContentId(), pushMessageBody.getUserGroupId());
        }
    }

    public final class DelayHandler extends Handler {
        public DelayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Only what 4 is handled here, so messages with any other what do nothing.
            if (message.what == 4) {
                StorageChecker.check(PushReceiver.this.context);
            }
        }
    }
}
