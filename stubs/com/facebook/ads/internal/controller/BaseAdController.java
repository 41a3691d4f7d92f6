// Stand-in for the Facebook Audience Network SDK's base ad controller; canShowAd() is false, so ads load in process.
package com.facebook.ads.internal.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.UUID;

public abstract class BaseAdController {
    protected final Context context;
    final String sessionId = UUID.randomUUID().toString();
    final AdLifecycle adapter = new AdLifecycle();
    final AdsServiceClient serviceConnection;

    BaseAdController(Context context) {
        this.context = context;
        this.serviceConnection = new AdsServiceClient(context, this);
    }

    abstract Message createMessage();

    public abstract void handleMessage(Message msg);

    public abstract void onDisconnect();

    public abstract void release();

    boolean canShowAd(Context context) {
        return false;
    }

    void sendToService() {
        try {
            if (serviceConnection.serviceMessenger != null) serviceConnection.serviceMessenger.send(createMessage());
        } catch (Exception e) {
            serviceConnection.disconnect();
            onDisconnect();
        }
    }

    void sendMessage(int what, Bundle data) {
        try {
            if (serviceConnection.serviceMessenger != null) serviceConnection.sendMessage(serviceConnection.serviceMessenger, what, data);
        } catch (Exception e) {
            serviceConnection.disconnect();
        }
    }

    /** Hands an error to handleMessage on the main thread, as the service would. */
    void sendError(int what, AdErrorType type, String message) {
        final Message msg = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putInt("", type.getErrorCode()); // the message would share the code's (empty) key
        msg.getData().putBundle("", data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handleMessage(msg);
            }
        });
    }
}
