/*
 * Builds a fresh AdRecord from an AdServerRequest's timestamp, extra params, content id and
 * referrer, then loads it the way a$1 loads stored records: missing params are filled from the
 * content, a.b supplies a loader of the manager's type with an a_2 listener attached, and the
 * request starts. For the one type string checked before the request, the loader is also cast to
 * InlineAd and marked preloaded with the request's extra.
 */
package com.inmobi.ads.cache;

import android.content.Context;

import com.inmobi.ads.AdLoader2;
import com.inmobi.ads.AdRecord;
import com.inmobi.ads.AdServerRequest;
import com.inmobi.ads.InlineAd;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public final class a$2 implements Runnable {
    private AdLoader2.AdLoadListener c;
    final a manager;
    final AdServerRequest request;

    public a$2(a manager, AdServerRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            Context context = SdkContext.getContext();

            if (context == null) {
                return;
            }
            AdRecord record = AdRecord.create(this.request.timestamp,
                    this.request.extraParams, this.request.contentId,
                    this.request.referrer);
            // AdRecord.create takes no monetization context, so it is copied onto the record
            // afterwards.
            record.monetizationContext = this.request.monetizationContext;
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(record.adId).append(StringDecoder.decryptString(""))
                    .append(record.content);

            if (null == record.params && null != record.content) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decryptString(""), record.content);
                record.params = params;
            }

            this.c = new a.a_2(record);
            AdLoader2 ad = a.b(manager.c, context, record);
            if (null == ad) {
                return;
            }
            ad.contextTag = record.placement;
            ad.extras = record.params;

            ad.skipSignals = true;

            ad.loadListener = this.c;
            // The cast expects a.b to return an InlineAd for this type string; it sits inside the
            // try, so a ClassCastException would only be reported through EventManager.
            if (manager.c.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                ((InlineAd) ad).preloadExtra = this.request.getExtra();
                ((InlineAd) ad).preloaded = true;
            }
            ad.requestAd(true);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
        }
    }
}
