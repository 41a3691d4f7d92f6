/*
 * Destroys every pending loader in the shared map a.a_3 and removes its entry; access$2300 posts
 * this task to the main thread.
 */
package com.inmobi.ads.cache;

import com.inmobi.ads.AdRecord;
import com.inmobi.ads.AdLoader2;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;

import java.util.Iterator;
import java.util.Map;

import unnamed.StringDecoder;

final class a$6 implements Runnable {
    final a manager;

    a$6(a manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            Iterator<Map.Entry<AdRecord, AdLoader2>> iter = a.a_3.entrySet().iterator();
            while (iter.hasNext()) {
                AdLoader2 ad = iter.next().getValue();
                ad.destroy();
                // Removing through the iterator works on a ConcurrentHashMap even while other
                // threads change it; an exception from destroy ends the loop and leaves later
                // entries in the map.
                iter.remove();
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }
}
