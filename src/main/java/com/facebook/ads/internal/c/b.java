package com.facebook.ads.internal.c;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.facebook.ads.internal.device2.AdsInitializer;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.UUID;

import unnamed.StringDecoder;

public abstract class b implements com.facebook.ads.internal.c.a.c {

    final Context a_3;

    final String c_3 = UUID.randomUUID().toString();

    private final Handler e_3;

    final a_2 d;

    final h b_3;

    b(Context context) {
        this.a_3 = context;
        AdsInitializer.installCrashReporter(this.a_3);
        this.d = new a_2(context, this);
        this.b_3 = new h(context, this);
        this.e_3 = new Handler(Looper.getMainLooper());
    }

    /**
     * Called to create and pack a message with the required data to send to the service
     */
    abstract Message a();

    /**
     * Called to handle incoming messages from the service related to the controller's ad type
     * @param msg Incoming message
     */
    public abstract void a(Message msg);

    /**
     * Call after instantiating this controller to actually send the ad request to the service.
     */
    public void b() {
        try {
            if (b_3.a_3 != null) {
                Message loadMsg = a();
                b_3.a_3.send(loadMsg);
            }
        } catch (RemoteException e) {
            b_3.b();
            c();
            b_3.a(StringDecoder.decode(""));
        }
    }

    /**
     * Sends a message to the service.
     * @param what Message code
     * @param data Message payload, if any
     */
    void a(int what, Bundle data) {
        try {
            Messenger serviceMessenger = b_3.a_3;
            if (serviceMessenger != null) {
                b_3.a(serviceMessenger, what, data);
            }
        } catch (RemoteException e) {
            b_3.b();
            b_3.a(StringDecoder.decode(""));
        }
    }

    void a(int what, AdErrorType adErrorType, String m) {
        // Send error back to controller
        Bundle data = new Bundle();
        if (m != null) {
            data.putString(StringDecoder.decode(""), m);
        } else {
            data.putString(StringDecoder.decode(""), adErrorType.getDefaultErrorMessage());
        }
        data.putInt(StringDecoder.decode(""), adErrorType.getErrorCode());
        a(what, c_3, data);
    }

    @Override
    public void a(int what, String sessionId, Bundle data) {
        final Message message = Message.obtain(null, what);
        message.getData().putString(StringDecoder.decode(""), sessionId);

        // Add data if non-null
        if (data != null) {
            message.getData().putBundle(StringDecoder.decode(""), data);
        }

        // Dispatch message on main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            e_3.post(new Runnable() {
                @Override
                public void run() {
                    a(message);
                }
            });
        } else {
            a(message);
        }
    }

    /**
     * If enabled, reports an error and releases the controller when it has not been destroyed yet.
     */
    public void e() {

        if (!com.facebook.ads.internal.r.a.Z(a_3)) {
            return;
        }

        if (d.a_3 == a_2.a.f) {
            return;
        }

        // Launch error
        com.facebook.ads.internal.w.h.a.a(
                a_3,
                StringDecoder.decode(""),
                com.facebook.ads.internal.w.h.b.s,
                new Exception(StringDecoder.decode("")));

        // Log error locally
        Log.e(StringDecoder.decode(""),
                StringDecoder.decode(""));

        // Clean up the controller
        d();
    }

    /**
     * Loads the ad without the service
     */
    public abstract void c();

    /**
     * Tells the controller to release its resources and shut down
     */
    public abstract void d();

    /**
     * @return Whether the ad should be loaded through the service
     */
    boolean a(final Context context) {
        if (AdInternalSettings.b) {
            return true;
        }

        if (AdInternalSettings.c) {
            com.facebook.ads.internal.w.h.a.a(
                    this.a_3,
                    StringDecoder.decode(""),
                    com.facebook.ads.internal.w.h.b.ag,
                    new Exception(StringDecoder.decode("")));
            return false;
        }

        if (com.facebook.ads.internal.r.a.V(context)) {
            if (AdInternalSettings.e++ > 0 || !com.facebook.ads.internal.r.a.W(context)) {
                if (!com.facebook.ads.internal.w.d.a.a(this.a_3) && AdInternalSettings.f++ > 0) {
                    if (AdInternalSettings.f == 3) {
                        com.facebook.ads.internal.w.h.a.a(
                                this.a_3,
                                StringDecoder.decode(""),
                                com.facebook.ads.internal.w.h.b.af,
                                new Exception(StringDecoder.decode("")));
                    }
                    return false;
                }
                return com.facebook.ads.internal.n.c.b(this.a_3);
            }
            return false;
        }
        return false;
    }
}
