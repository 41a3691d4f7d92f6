/*
 * Process-wide logger that turns calls into event records, stores them through
 * com.facebook.ads.internal.j.d, and drives uploader b. The constructor wraps the store in an i
 * callback for b, schedules a first flush, and runs a one-time static setup that caches value b
 * and source c from o. Each public method builds an event with a fixed f kind, g target and flag.
 * The private a(event) drops events with an empty type, passes the rest to listener h if one is
 * set, and writes them to the store. After a successful write it asks the uploader to flush.
 */
package com.facebook.ads.internal.s;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.internal.util.o;

import java.util.Map;

import unnamed.StringDecoder;

public class d implements c {
    /**
     * Guards the one-time static setup in b(Context); it is read and written inside a synchronized
     * static method.
     */
    private static volatile boolean d_3;

    @SuppressLint("StaticFieldLeak")
    private static c i;

    private static final String a_3 = "";
    /**
     * b and c go into every event as its value and source; they are set once in b(Context).
     */
    private static double b;
    private static String c;

    private final Context g_3;
    private final b e;
    private final com.facebook.ads.internal.j.d f_3;

    private e h;

    private d(Context context) {
        // The long-lived instance keeps the application context, not the caller's context.
        g_3 = context.getApplicationContext();
        f_3 = new com.facebook.ads.internal.j.d(context);
        e = new b(context, new i(context, f_3));
        // A first flush is scheduled at once, so stored events are uploaded even before anything
        // new is logged.
        e.b();
        b(context);
    }

    public static synchronized c a(Context context) {
        // Synchronized so that concurrent first calls create only one instance.
        if (i == null) {
            i = new d(context.getApplicationContext());
        }
        return i;
    }

    private void a(final a event) {
        // Methods without an early empty check, such as g, m and n, rely on this check to drop
        // empty types.
        if (!event.g()) {
            Log.e(a_3, StringDecoder.decode("") + event.i()
                    + StringDecoder.decode(""));
            return;
        }

        if (h != null) {
            h.a(event);
        }

        // The store takes the kind's c field and the target's string form; its callback reports
        // either an error or the new event id.
        f_3.a(
                event.a(),
                event.h().c,
                event.i().toString(),
                event.b(),
                event.c(),
                event.d(),
                event.e(),
                new com.facebook.ads.internal.j.a<String>() {
                    @Override
                    public void a(int code, String reason) {
                        super.a(code, reason);
                    }

                    @Override
                    public void a(String eventId) {
                        super.a(eventId);
                        // When setting z is on, the target and stored event id are also passed to
                        // com.facebook.ads.internal.p.a.
                        if (com.facebook.ads.internal.r.a.z(d.this.g_3)) {
                            com.facebook.ads.internal.p.a.a(d.this.g_3, event.i().toString(), eventId);
                        }

                        // Events of type f.a are sent sooner than the rest
                        if (event.f()) {
                            // e.a() always reschedules at delay g; e.b() leaves any pending flush
                            // in place and otherwise waits h.
                            d.this.e.a();
                        } else {
                            d.this.e.b();
                        }
                    }
                });
    }

    private static synchronized void b(Context context) {
        if (d_3) {
            return;
        }
        // These setup calls must run before o.b() and o.c() are read.
        com.facebook.ads.internal.n.a.b(context);
        o.a();

        b = o.b();
        c = o.c();

        // The flag is set last, so if setup throws, a later call runs it again.
        d_3 = true;
    }

    @Override
    public void a(String url) {
        // Hands the url to a new com.facebook.ads.internal.w.e.e task; nothing is stored or queued
        // for upload.
        new com.facebook.ads.internal.w.e.e(g_3).execute(url);
    }

    @Override
    public void a(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.a)
                .a(g.e)
                .a(true)
                .a());
    }

    @Override
    public void a(String eventType, Map<String, String> params, String category, f type) {
        // The target comes from g.a(category); there is no empty check here, so a(event) filters
        // empty types.
        a(new a.a_2().a(eventType)
                .a(b)
                .b(c)
                .a(params)
                .a(type)
                .a(g.a(category))
                .a(true)
                .a());
    }

    @Override
    public void b(String eventType) {
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        // No params are set, so the event gets an empty map, plus the extra entry only for f.a
        // kinds.
        a(new a.a_2().a(eventType)
                .a(b)
                .b(c)
                .a(f.b)
                .a(g.d)
                .a(true)
                .a());
    }

    @Override
    public void b(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Flag false, unlike most methods here; kind f.a still triggers the sooner flush.
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.a)
                .a(g.f)
                .a(false)
                .a());
    }

    @Override
    public void c(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.a)
                .a(g.i)
                .a(true)
                .a());
    }

    @Override
    public void d(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.h)
                .a(true)
                .a());
    }

    @Override
    public void e(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.a)
                .a(g.k)
                .a(true)
                .a());
    }

    @Override
    public void f(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.j)
                .a(false)
                .a());
    }

    @Override
    public void g(String event, Map<String, String> params) {
        // No empty check; an empty type is logged as an error and dropped in a(event).
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.b)
                .a(false)
                .a());
    }

    @Override
    public void h(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.a)
                .a(g.g)
                .a(true)
                .a());
    }

    @Override
    public void i(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.p)
                .a(true)
                .a());
    }

    @Override
    public void j(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.q)
                .a(true)
                .a());
    }

    @Override
    public void k(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.r)
                .a(true)
                .a());
    }

    @Override
    public void l(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.c)
                .a(true)
                .a());
    }

    @Override
    public void m(String event, Map<String, String> params) {
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.a)
                .a(g.l)
                .a(true)
                .a());
    }

    @Override
    public void n(String event, Map<String, String> params) {
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.m)
                .a(false)
                .a());
    }

    @Override
    public void o(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.n)
                .a(true)
                .a());
    }

    @Override
    public void p(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.b)
                .a(g.o)
                .a(true)
                .a());
    }

    @Override
    public void q(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.a)
                .a(g.s)
                .a(true)
                .a());
    }

    @Override
    public void r(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        a(new a.a_2().a(event)
                .a(b)
                .b(c)
                .a(params)
                .a(f.a)
                .a(g.u)
                .a(true)
                .a());
    }
}
