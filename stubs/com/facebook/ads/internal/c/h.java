// Stand-in for the Facebook Audience Network SDK's ads service connection; the ad is loaded in process.
package com.facebook.ads.internal.c;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class h {
    private final b controller;
    Messenger a_3;
    boolean b_3;
    boolean c;

    h(Context context, b controller) {
        this.controller = controller;
    }

    /** Connects: not possible here, so the controller loads in process. */
    void a() {
        c = false;
        controller.c();
    }

    /** Disconnects. */
    void b() {
        b_3 = false;
        a_3 = null;
    }

    void a(String log) {
    }

    void a(Messenger messenger, int what, Bundle data) throws RemoteException {
        Message msg = Message.obtain(null, what);
        if (data != null) msg.setData(data);
        messenger.send(msg);
    }
}
