/*
 * Links a BaseAdController to a bound messenger service, with all replies handled on the main
 * looper. connect binds the service. On connection the binder is wrapped in serviceMessenger and
 * code 1 is sent. If pendingBind was set, the controller's sendToService then runs. Replies reach
 * handleMessage, which drops code 3 and any message whose session string differs from the
 * controller's, and passes the rest on. disconnect sends code 2 and unbinds, and the controller
 * reads bound and sets pendingBind before calling connect.
 */
package com.facebook.ads.internal.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.facebook.ads.internal.ipc.AdsMessengerService;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.errorreporting.ErrorCategory;
import com.facebook.ads.internal.errorreporting.ErrorReporter;

import unnamed.StringDecoder;

public class AdsServiceClient extends Handler {

    private final BaseAdController controller;

    private final Context context;

    /**
     * Wraps this handler and is set as replyTo on every outgoing message, so the service's answers
     * arrive in handleMessage.
     */
    private final Messenger replyMessenger;

    /**
     * Null until onServiceConnected runs, and set back to null when sending over the link fails or
     * the service disconnects.
     */
    Messenger serviceMessenger;

    /**
     * Holds the result of bindService, and is cleared by disconnect before unbinding.
     */
    boolean bound;

    /**
     * Asks onServiceConnected to call sendToService once serviceMessenger exists, since nothing
     * can be sent before the connection arrives.
     */
    boolean pendingBind;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            serviceMessenger = new Messenger(service);
            log(StringDecoder.decryptString(""));
            try {
                sendMessage(serviceMessenger, 1, null);
                if (pendingBind) {
                    pendingBind = false;
                    controller.sendToService();
                }
            } catch (RemoteException e) {
                // Clearing the messenger first makes disconnect skip sending code 2 over the
                // broken link, while still unbinding.
                serviceMessenger = null;
                disconnect();
                controller.sendError(10,
                        AdErrorType.REMOTE_ADS_SERVICE_ERROR, null);
            }
            log(StringDecoder.decryptString(""));
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            log(StringDecoder.decryptString(""));
            // Once disconnect has cleared bound, a later disconnection is ignored instead of being
            // reported to the controller.
            if (bound) {
                serviceMessenger = null;
                disconnect();
                controller.sendError(10,
                        AdErrorType.REMOTE_ADS_SERVICE_ERROR, null);
            }
        }
    };

    AdsServiceClient(final Context context, BaseAdController controller) {
        // Running on the main looper puts replies and the controller callbacks they trigger on the
        // main thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.replyMessenger = new Messenger(this);
        this.controller = controller;
    }

    void connect() {
        bound = context.bindService(new Intent(context, AdsMessengerService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE);
        if (bound) {
            log(StringDecoder.decryptString(""));
        } else {
            ErrorReporter.reportOnce(context, StringDecoder.decryptString(""), ErrorCategory.SERVICE_BIND_ERROR,
                    new Exception(StringDecoder.decryptString("")));
            // When binding fails, the pending request is dropped and the controller's onDisconnect
            // takes over, which in RewardedVideoAdController builds a local wrapper.
            pendingBind = false;
            log(StringDecoder.decryptString(""));
            controller.onDisconnect();
        }
    }

    void sendMessage(Messenger messenger, int messageCode, Bundle bundle)
            throws RemoteException {
        Message msg = Message.obtain(null, messageCode);
        msg.replyTo = replyMessenger;
        if (bundle != null) {
            msg.setData(bundle);
        }
        // The session entry is written into the message's data after setData, so a bundle passed
        // in by the caller also receives it.
        msg.getData().putString(StringDecoder.decryptString(""), controller.sessionId);
        messenger.send(msg);
    }

    public void log(String message) {
    }

    void disconnect() {
        if (bound) {
            if (serviceMessenger != null) {
                try {
                    sendMessage(serviceMessenger, 2,
                            null);
                } catch (RemoteException e) {
                    // ignored
                }
            }
            // Cleared before unbinding, so a disconnection that follows does not raise
            // REMOTE_ADS_SERVICE_ERROR.
            bound = false;
            context.unbindService(serviceConnection);
            log(StringDecoder.decryptString(""));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 3 is logged and dropped before any session check.
        if (msg.what == 3) {
            log(StringDecoder.decryptString(""));
            return;
        }
        String sessionId = msg.getData().getString(StringDecoder.decryptString(""));
        log(StringDecoder.decryptString("") + msg.what + StringDecoder.decryptString("") + sessionId);
        // Replies carrying another controller's session string are ignored, so several clients can
        // share the service.
        if (!controller.sessionId.equals(sessionId)) {
            return;
        }
        controller.handleMessage(msg);

    }
}
