// Stand-in for the InMobi SDK's ad load timeout handler: message 0, when it comes due, times the loader out.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TimeoutHandler extends Handler {
    private final WeakReference<AdLoader2> loaderRef;

    TimeoutHandler(AdLoader2 loader) {
        super(Looper.getMainLooper());
        loaderRef = new WeakReference<>(loader);
    }

    @Override
    public void handleMessage(Message message) {
        AdLoader2 loader = loaderRef.get();
        if (message.what == 0 && loader != null) {
            loader.onTimeout();
        }
    }
}
