package com.inmobi.ads.cache;

import android.content.Context;

import com.inmobi.ads.bi;
import com.inmobi.ads.f;
import com.inmobi.ads.i;
import com.inmobi.ads.p;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public final class a$2 implements Runnable {
    private i.e c;
    final a manager;
    final f request;

    public a$2(a manager, f request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            Context context = com.inmobi.commons.a.a.b();

            if (context == null) {
                return;
            }
            bi record = bi.a(this.request.a_4,
                    this.request.g_3, this.request.e,
                    this.request.f);
            record.f = this.request.j;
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
            if (null == ad) {
                return;
            }
            ad.e_3 = record.d;
            ad.f = record.c;

            ad.n = true;

            ad.q = this.c;
            if (manager.c.equalsIgnoreCase(StringDecoder.decryptString(""))) {
                ((p) ad).A = this.request.c_4;
                ((p) ad).y = true;
            }
            ad.a(true);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
        }
    }
}
