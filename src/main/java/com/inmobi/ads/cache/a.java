package com.inmobi.ads.cache;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.ac;
import com.inmobi.ads.aj;
import com.inmobi.ads.bi;
import com.inmobi.ads.bj;
import com.inmobi.ads.c_2;
import com.inmobi.ads.f;
import com.inmobi.ads.i;
import com.inmobi.ads.p;
import com.inmobi.commons.core.utilities.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringDecoder;

/**
 * Preload Manager
 */
public class a implements com.inmobi.commons.core.configs.b.c {
    static final String d = "";
    public static c_2 b_3;
    public static ConcurrentHashMap<bi, i> a_3 = new ConcurrentHashMap<>(8, 0.9F, 3);
    private static volatile a e;
    private static volatile a f;
    private static volatile a g;
    private static final Object h = new Object();
    private static final Object i = new Object();
    private static final Object j = new Object();
    public String c;

    private static a d() {
        a instance = e;
        if (instance == null) {
            synchronized (h) {
                instance = e;
                if (instance == null) {
                    instance = new a(StringDecoder.decryptString(""));
                    e = instance;
                }
            }
        }
        return instance;
    }

    private static a e() {
        a instance = f;
        if (instance == null) {
            synchronized (i) {
                instance = f;
                if (instance == null) {
                    instance = new a(StringDecoder.decryptString(""));
                    f = instance;
                }
            }
        }
        return instance;
    }

    private static a f() {
        a instance = g;
        if (instance == null) {
            synchronized (j) {
                instance = g;
                if (instance == null) {
                    instance = new a(StringDecoder.decryptString(""));
                    g = instance;
                }
            }
        }
        return instance;
    }

    public static a a(String placement) {
        int hashCode = placement.hashCode();
        int type = -1;
        if (hashCode == -1396342996) {
            if (placement.equals(StringDecoder.decryptString(""))) {
                type = 0;
            }
        } else if (hashCode == -1052618729) {
            if (placement.equals(StringDecoder.decryptString(""))) {
                type = 1;
            }
        } else if (hashCode == 104431) {
            if (placement.equals(StringDecoder.decryptString(""))) {
                type = 2;
            }
        }
        switch (type) {
            case 0:
                return d();
            case 1:
                return f();
            case 2:
                return e();
            default:
                throw new IllegalArgumentException(StringDecoder.decryptString(""));
        }
    }

    static i b(String plId, Context context, bi ad) {
        int type = -1;
        try {
            int hashCode = plId.hashCode();
            if (hashCode == -1396342996) {
                if (plId.equals(StringDecoder.decryptString(""))) {
                    type = 0;
                }
            } else if (hashCode == -1052618729) {
                if (plId.equals(StringDecoder.decryptString(""))) {
                    type = 2;
                }
            } else if (hashCode == 104431) {
                if (plId.equals(StringDecoder.decryptString(""))) {
                    type = 1;
                }
            }
            switch (type) {
                case 0:
                    return p.a(context, ad, null, 1);
                case 1:
                    return ac.a.a(com.inmobi.commons.a.a.b(), ad, null);
                case 2:
                    return aj.a(context, ad, null, 1);
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            e.getMessage();
        }
        return null;
    }

    a(String placementId) {
        this.c = placementId;
        b_3 = new c_2();
        com.inmobi.commons.core.configs.b.a().a(b_3, this);
        com.inmobi.commons.core.e.b.a().a(StringDecoder.decryptString(""), b_3.l);
    }

    @Override
    public final void a(com.inmobi.commons.core.configs.a baseConfig) {
        b_3 = (c_2) baseConfig;
        com.inmobi.commons.core.e.b.a().a(StringDecoder.decryptString(""), b_3.l);
    }

    public final void a() {
        Application app = (Application) com.inmobi.commons.a.a.b();

        if (null != app) {
            app.registerComponentCallbacks(new a$4(this));
        }
        h();
        g();
        if (b_3.c(c).a) {
            bj.a();
            ArrayList<bi> records = (ArrayList<bi>) bj.a(c);
            for (int index = 0; index < records.size(); index++) {
                bi record = records.get(index);
                new Handler(Looper.getMainLooper()).post(new a$1(this, record));
            }
        }
    }

    public final void b() {
        h();
        g();
    }

    public final void a(final bi record) {
        if (b_3.c(c).a) {
            new Thread() {
                @Override
                public final void run() {
                    List<bi> adArray = new ArrayList<>();
                    adArray.add(record);
                    int count = bj.a().a(adArray, b_3.c(a.this.c).c);
                    if (count > 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringDecoder.decryptString(""), count);
                        params.put(StringDecoder.decryptString(""), a.this.c);
                        params.put(StringDecoder.decryptString(""), record.a_3);
                        com.inmobi.commons.core.e.b.a();
                        com.inmobi.commons.core.e.b.a(StringDecoder.decryptString(""),
                                StringDecoder.decryptString(""), params);
                    }
                }
            }.start();
        }
    }

    // Destroys and drops the pending ads whose loaders report h() as true.
    private void g() {
        Iterator<Map.Entry<bi, i>> entries = a_3.entrySet()
                .iterator();

        try {
            while (entries.hasNext()) {
                final Map.Entry<bi, i> entry = entries.next();
                final i loader = entry.getValue();

                if (loader.h()) {
                    new StringBuilder(StringDecoder.decryptString(""))
                            .append(entry.getKey().a_3).append(StringDecoder
                            .decryptString(""))
                            .append(entry.getKey().b);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                loader.v();
                            } catch (Exception e) {
                                new StringBuilder(StringDecoder.decryptString(""))
                                        .append(e.getMessage());
                                Logger.a(Logger.InternalLogLevel.DEBUG, StringDecoder.decryptString(""),
                                        StringDecoder.decryptString(""));
                                com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
                            }
                        }
                    });
                    entries.remove();
                }
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage());
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
        }
    }

    private void h() {
        if (!b_3.c(c).a) {
            return;
        }
        bj.a();
        int count = bj.a(b_3.c(c).b, c);

        if (count > 0) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decryptString(""), c);
                params.put(StringDecoder.decryptString(""), count);
                com.inmobi.commons.core.e.b.a();
                com.inmobi.commons.core.e.b.a(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), params);
            } catch (Exception e) {
                new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage())
                        .append(StringDecoder.decryptString(""));
            }
        }
    }

    public static String a(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        if (params.get(StringDecoder.decryptString("")) == null) {
            return "";
        }
        return params.get(StringDecoder.decryptString(""));
    }

    public static void a(String eventName,
                         Map<String, Object> params, f request) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put(StringDecoder.decryptString(""), request.e);
        eventMap.put(StringDecoder.decryptString(""), request.a_4);
        eventMap.put(StringDecoder.decryptString(""), 1);
        eventMap.put(StringDecoder.decryptString(""), com.inmobi.commons.core.utilities.b.b.a());
        eventMap.put(StringDecoder.decryptString(""), System.currentTimeMillis());
        if (params.get(StringDecoder.decryptString("")) == null) {
            eventMap.put(StringDecoder.decryptString(""), request.i);
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            eventMap.put(entry.getKey(), entry.getValue());
        }
        try {
            com.inmobi.commons.core.e.b.a();
            com.inmobi.commons.core.e.b.a(
                    StringDecoder.decryptString(""), eventName, eventMap);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString(""))
                    .append(e.getMessage()).append(StringDecoder.decryptString(""));
        }
    }

    // Destroys all pending ads on the main thread.
    static void access$2300(a manager) {
        Context context = com.inmobi.commons.a.a.b();
        if (context == null) {
            return;
        }
        new Handler(context.getMainLooper()).post(new a$6(manager));
    }

    static final class a_2 implements i.e {
        private bi a_3;

        a_2(bi record) {
            this.a_3 = record;
        }

        @Override
        public final void a(i ad) {
            a.a_3.remove(this.a_3);
        }

        @Override
        public final void a(i ad,
                            InMobiAdRequestStatus status) {
            new StringBuilder(StringDecoder.decryptString("")).append(status.getMessage());
            a.a_3.remove(a_3);
            if (InMobiAdRequestStatus.StatusCode.NO_FILL.equals(status.getStatusCode())) {
                ad.d(StringDecoder.decryptString(""));
            }
        }
    }
}
