package com.inmobi.ads.cache;

import android.content.Context;

import com.inmobi.ads.bi;
import com.inmobi.ads.i;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

final class a$1 implements Runnable {
    private i.e c;
    final a manager;
    final bi record;

    a$1(a manager, bi record) {
        this.manager = manager;
        this.record = record;
    }

    @Override
    public final void run() {
        try {
            Context context = com.inmobi.commons.a.a.b();

            if (context == null) {
                return;
            }
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(record.a_3).append(StringDecoder.decryptString(""))
                    .append(record.b);

            if (null == record.c && null != record.b) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decryptString(""), record.b);
                record.c = params;
            }
            this.c = new a.a_2(record);
            i ad = a.b(manager.c, context, record);
            if (ad == null) {
                return;
            }

            ad.e_3 = record.d;

            ad.f = record.c;

            ad.n = true;

            ad.q = this.c;

            ad.a(true);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
        }
    }
}
