/*
 * Loads native ads through an adapter from the base class c. Each attempt is watched with a
 * timeout, and tracking URLs from the event data fire as the adapter reports progress. a(String)
 * first runs the dependency check for ids 0 and 1 and reports its error instead of loading. The
 * four-argument a posts the timeout, then starts the adapter with a listener whose callbacks act
 * only for the adapter held in e_3. Success cancels the timeout and stores the adapter in f;
 * failure or timeout drops it and calls i(). The no-argument a hands the stored adapter to c_3
 * once A() is true.
 */
package com.facebook.ads.internal.b;

import android.content.Context;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.adapters.q;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

public class g extends c {

    public g(Context context, a listener) {
        super(context, listener);
    }

    @Override
    protected void a() {
        // Requires f to hold a native adapter whose A() is true; otherwise it throws
        // IllegalStateException.
        i nativeAdAdapter = (i) this.f;
        if (!nativeAdAdapter.A()) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        }
        this.c_3.a(nativeAdAdapter);
    }

    @Override
    protected void a(AdAdapter adAdapter, com.facebook.ads.internal.m.c adQueue, final com.facebook.ads.internal.m.a eventData, Map<String, Object> map) {
        final i nativeAdAdapter = (i) adAdapter;
        // The timeout and the callbacks share this start time, so each report carries the elapsed
        // milliseconds.
        final long currentTimeMillis = System.currentTimeMillis();
        // Drops the adapter and moves on if it has not loaded within the configured delay.
        final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                g.this.a(nativeAdAdapter);
                // The timeout report carries the elapsed time plus two fixed entries. The error
                // report adds the error code and message instead.
                Map hashMap = new HashMap();
                hashMap.put(StringDecoder.decryptString(""), String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                hashMap.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                hashMap.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                List<String> events = eventData.a(com.facebook.ads.internal.m.e.a);
                if (!(events == null || events.isEmpty())) {
                    for (String str : events) {
                        new com.facebook.ads.internal.w.e.e(g.this.b_3, hashMap).execute(new String[]{str});
                    }
                }
                g.this.i();
            }
        };
        // The delay comes from the queue's settings. The removeCallbacks calls in the success and
        // error paths are what stop this from firing after a result.
        j().postDelayed(timeoutRunnable, adQueue.a().j());
        nativeAdAdapter.a(this.b_3, new q() {
            // These are once-only guards: a covers the e.a report shared by success and error, b
            // the e.b events, and c the e.c events. They are fields of this listener, so they
            // reset with each load attempt.
            boolean a = false;
            boolean b = false;
            boolean c = false;

            @Override
            public void c(i nativeAdAdapter) {
                // Only the first call fires the e.c URLs, but c_3.a() is notified on every call
                // whenever c_3 is set.
                if (!this.c) {
                    this.c = true;
                    List<String> events = eventData.a(com.facebook.ads.internal.m.e.c);
                    if (!(events == null || events.isEmpty())) {
                        for (String str : events) {
                            new com.facebook.ads.internal.w.e.e(g.this.b_3, null).execute(new String[]{str});
                        }
                    }
                }
                if (g.this.c_3 != null) {
                    g.this.c_3.a();
                }
            }

            @Override
            public void a(i nativeAdAdapter, com.facebook.ads.internal.protocol.a adError) {
                // Callbacks from an adapter that is no longer the current e_3 are ignored, so a
                // stale attempt cannot cancel or advance a newer one.
                if (nativeAdAdapter == g.this.e_3) {
                    g.this.j().removeCallbacks(timeoutRunnable);
                    g.this.a(nativeAdAdapter);
                    if (!this.a) {
                        this.a = true;
                        Map hashMap = new HashMap();
                        hashMap.put(StringDecoder.decryptString(""), String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                        hashMap.put(StringDecoder.decryptString(""), String.valueOf(adError.a().getErrorCode()));
                        hashMap.put(StringDecoder.decryptString(""), String.valueOf(adError.b()));
                        List<String> events = eventData.a(com.facebook.ads.internal.m.e.a);
                        if (!(events == null || events.isEmpty())) {
                            for (String str : events) {
                                new com.facebook.ads.internal.w.e.e(g.this.b_3, hashMap).execute(new String[]{str});
                            }
                        }
                    }
                    // i() runs even when the report was already sent, so a repeated error still
                    // advances.
                    g.this.i();
                }
            }

            @Override
            public void a(i nativeAdAdapter) {
                if (nativeAdAdapter != g.this.e_3) {
                    return;
                }
                g.this.j().removeCallbacks(timeoutRunnable);
                // f is set before c_3 is notified, so a later call to the no-argument a finds this
                // adapter.
                g.this.f = nativeAdAdapter;
                g.this.c_3.a(nativeAdAdapter);
                if (!this.a) {
                    this.a = true;
                    Map hashMap = new HashMap();
                    hashMap.put(StringDecoder.decryptString(""), String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                    List<String> events = eventData.a(com.facebook.ads.internal.m.e.a);
                    if (!(events == null || events.isEmpty())) {
                        for (String str : events) {
                            new com.facebook.ads.internal.w.e.e(g.this.b_3, hashMap).execute(new String[]{str});
                        }
                    }
                }
            }

            @Override
            public void b(i nativeAdAdapter) {
                // Only the first call fires the e.b URLs, and they carry no extra parameters.
                if (!this.b) {
                    this.b = true;
                    List<String> events = eventData.a(com.facebook.ads.internal.m.e.b);
                    if (!(events == null || events.isEmpty())) {
                        for (String str : events) {
                            new com.facebook.ads.internal.w.e.e(g.this.b_3, null).execute(new String[]{str});
                        }
                    }
                }
            }
        }, this.g_3, map, NativeAdBase.getViewTraversalPredicate());
    }

    @Override
    protected void a(String str) {
        // A non-null result goes to a(error) and the load never starts; a null result lets the
        // base class load normally.
        com.facebook.ads.internal.protocol.a dependencyError = e.a(this.b_3, Integer.valueOf(0), Integer.valueOf(1));
        if (dependencyError != null) {
            a(dependencyError);
        } else {
            super.a(str);
        }
    }

    @Override
    com.facebook.ads.internal.protocol.a c() {
        // There is no error when h.h is unset or equals t.d.a, or when d() is true. Otherwise the
        // result is CLEAR_TEXT_SUPPORT_NOT_ALLOWED with an empty message.
        if (h.h == null || h.h == com.facebook.ads.internal.t.d.a) {
            return null;
        }
        if (d()) {
            return null;
        }
        return new com.facebook.ads.internal.protocol.a(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }
}
