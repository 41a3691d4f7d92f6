// Stand-in for the InMobi SDK's session heartbeat: its handler only keeps the paused state (no beat is sent).
package com.inmobi.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class HeartbeatHandler {
    static final class MessageHandler extends Handler {
        boolean paused;

        MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    final MessageHandler messageHandler = new MessageHandler();

    void start() {
        messageHandler.paused = false;
    }
}
