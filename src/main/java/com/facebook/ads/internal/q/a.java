/*
 * Binds to an external service named by an explicit component. On connection it sends a single
 * Messenger message with what set to 1 and a bundle holding a fixed integer plus the application
 * id and session token given to the constructor, then unbinds right away. Call a() to start;
 * everything else happens in the ServiceConnection callbacks.
 */
package com.facebook.ads.internal.q;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.facebook.ads.internal.errorreporting.b;

import unnamed.StringDecoder;

/**
 * Binds to an external service, sends it one message with the stored values and unbinds.
 */
public class a {
    private final Context a_3;
    /**
     * Set true on connect and cleared on disconnect.
     */
    private boolean d = false;
    private Messenger e;
    private final String b_3;
    private final String c;

    public a(Context context, String sessionToken, String applicationId) {
        this.a_3 = context;
        this.b_3 = sessionToken;
        this.c = applicationId;
    }

    public void a() {
        Intent intent = new Intent();
        intent.setClassName(
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""));
        try {
            // When binding fails, the connection is still unbound to release it; exceptions from
            // binding are reported with code b.z.
            if (!a_3.bindService(intent, f, Context.BIND_AUTO_CREATE)) {
                a_3.unbindService(f);
            }
        } catch (Exception e) {
            com.facebook.ads.internal.w.h.a.b(a_3, StringDecoder.decryptString(""), b.z, e);
        }
    }

    private final ServiceConnection f = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            d = true;
            e = new Messenger(iBinder);
            Message message = Message.obtain(null, 1);
            Bundle data = new Bundle();
            //noinspection ResourceType
            data.putInt(StringDecoder.decryptString(""), 1);
            data.putString(StringDecoder.decryptString(""), c);
            data.putString(StringDecoder.decryptString(""), b_3);
            message.setData(data);
            try {
                e.send(message);
            } catch (RemoteException e) {
                com.facebook.ads.internal.w.h.a.b(a_3, StringDecoder.decryptString(""), b.y, e);
            }
            // Unbinding runs whether or not the send succeeded, so the service is held for just
            // this one message.
            a_3.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            try {
                // unbindService throws IllegalArgumentException when the connection is no longer
                // bound, for example after onServiceConnected already unbound it; that case is
                // ignored.
                a_3.unbindService(this);
            } catch (IllegalArgumentException ignored) {
            }

            e = null;
            d = false;
        }
    };
}
