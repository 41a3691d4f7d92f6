package com.inmobi.ads.cache;

import com.inmobi.ads.bi;
import com.inmobi.ads.i;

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
            Iterator<Map.Entry<bi, i>> iter = a.a_3.entrySet().iterator();
            while (iter.hasNext()) {
                i ad = iter.next().getValue();
                ad.v();
                iter.remove();
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
        }
    }
}
