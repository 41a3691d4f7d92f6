// Stand-in for the Facebook Audience Network SDK's remote ads service. It serves no ads: binding it gives no binder.
package com.facebook.ads.internal.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdsMessengerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
