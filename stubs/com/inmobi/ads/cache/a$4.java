// Stand-in for the InMobi SDK preload manager's memory callback: on low memory its pending preloaded ads are destroyed.
package com.inmobi.ads.cache;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

final class a$4 implements ComponentCallbacks {
    private final a manager;

    a$4(a manager) {
        this.manager = manager;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        a.access$2300(manager);
    }
}
