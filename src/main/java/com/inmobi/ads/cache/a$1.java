/*
 * Reloads one stored AdRecord on the main thread, where a.a() posts it: missing params are filled
 * from the record's content, a.b builds a loader of the manager's ad type, an a_2 listener that
 * clears the record from the pending map is attached, and the request starts.
 */
package com.inmobi.ads.cache;

import android.content.Context;

import com.inmobi.ads.AdRecord;
import com.inmobi.ads.AdLoader2;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

final class a$1 implements Runnable {
    private AdLoader2.AdLoadListener c;
    final a manager;
    final AdRecord record;

    a$1(a manager, AdRecord record) {
        this.manager = manager;
        this.record = record;
    }

    @Override
    public final void run() {
        try {
            Context context = SdkContext.getContext();

            // Without an SDK context no loader can be built, so the record is skipped.
            if (context == null) {
                return;
            }
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(record.adId).append(StringDecoder.decryptString(""))
                    .append(record.content);

            if (null == record.params && null != record.content) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decryptString(""), record.content);
                record.params = params;
            }
            this.c = new a.a_2(record);
            // Null when the type string matches none of the three types or a factory throws
            // IllegalStateException; the record is then dropped without any report.
            AdLoader2 ad = a.b(manager.c, context, record);
            if (ad == null) {
                return;
            }

            ad.contextTag = record.placement;

            ad.extras = record.params;

            ad.skipSignals = true;

            ad.loadListener = this.c;

            ad.requestAd(true);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }
}
