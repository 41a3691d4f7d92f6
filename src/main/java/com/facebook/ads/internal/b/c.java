/*
 * Base class that takes an ad from request text to a started adapter. b(String) parses the text,
 * builds the request through the settings in h and hands it to the fetcher m. The fetcher calls
 * back a(errorInfo) or a(response). A response is stored in o, and on the main thread i() takes
 * the next ad, creates its adapter, checks its placement type and passes it to the subclass's
 * abstract a(adapter, ...). e() starts adapter f at most once until a(boolean) tears it down.
 * Failures go to the listener c_3.
 */
package com.facebook.ads.internal.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.a_2;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public abstract class c implements com.facebook.ads.internal.u.c.b {
    static {
        // Runs w.b.c.a() once, when the class is loaded.
        com.facebook.ads.internal.w.b.c.a();
    }

    private static final String i = c.class.getSimpleName();
    /**
     * Main-looper handler shared by all instances; response handling and listener error calls from
     * the fetcher are posted through it.
     */
    private static final Handler j = new Handler(Looper.getMainLooper());

    @SuppressLint("StaticFieldLeak")
    private static com.facebook.ads.internal.u.c k;
    private static com.facebook.ads.internal.adapters.d l;

    protected final Context b_3;
    public final a h;
    protected a_2 c_3;
    public final com.facebook.ads.internal.s.c g_3;

    private final com.facebook.ads.internal.u.c m;

    AdAdapter e_3;
    public AdAdapter f;
    private final com.facebook.ads.internal.adapters.d n;

    View d_3;
    private com.facebook.ads.internal.u.b p;
    private com.facebook.ads.internal.m.c o;

    /**
     * Started flag: set by e(), cleared by a(boolean). It is volatile so reads from other threads
     * see the latest value.
     */
    volatile boolean a_3;

    public c(Context context, a adRequest) {
        // Keeps the application context rather than the caller's, so the object does not hold on
        // to a shorter-lived context.
        this.b_3 = context.getApplicationContext();
        this.h = adRequest;

        this.m = k != null ? k : new com.facebook.ads.internal.u.c(this.b_3);
        // Registers this object as the fetcher's callback, which is how a(errorInfo) and
        // a(response) get called.
        this.m.a(this);

        this.n = (l != null) ? l : new com.facebook.ads.internal.adapters.d();

        // Touches CookieManager first and creates CookieSyncManager on API levels below 21; any
        // exception is only logged so construction still succeeds.
        try {
            CookieManager.getInstance();
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(this.b_3);
            }
        } catch (Exception e) {
            Log.w(i, StringDecoder.decryptString(""), e);
        }

        com.facebook.ads.internal.n.a.b(this.b_3);

        this.g_3 = com.facebook.ads.internal.s.d.a(this.b_3);
    }

    protected abstract void a(AdAdapter adAdapter, com.facebook.ads.internal.m.c adResponse, com.facebook.ads.internal.m.a identifier, Map<String, Object> map);

    protected abstract void a();

    void a(AdAdapter adapter) {
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    public void a(a_2 adListener) {
        this.c_3 = adListener;
    }

    @Override
    public synchronized void a(final com.facebook.ads.internal.protocol.a errorInfo) {
        // Delivered on the main thread; c_3 must have been set through a(a_2) beforehand.
        j().post(new Runnable() {
            @Override
            public void run() {
                c_3.a(errorInfo);
            }
        });
    }

    @Override
    public synchronized void a(final com.facebook.ads.internal.u.f response) {
        // When U(b_3) holds, a response is rejected with the clear-text error from c() before it
        // is used.
        if (com.facebook.ads.internal.r.a.U(b_3)) {
            com.facebook.ads.internal.protocol.a error = c();
            if (error != null) {
                String msg = error.b();
                Log.e(StringDecoder.decryptString(""), msg);
                a(error);
                return;
            }
        }

        j().post(new Runnable() {
            @Override
            public void run() {
                com.facebook.ads.internal.m.c ad = response.a();

                // A response without ad data throws IllegalStateException on the main thread
                // instead of reaching the listener.
                if (ad == null || ad.a() == null) {
                    throw new IllegalStateException(StringDecoder.decryptString(""));
                }

                o = ad;
                // i() posts again, so choosing the adapter happens in a later main-thread message.
                c.this.i();
            }
        });
    }

    protected void a(String text) {
        final com.facebook.ads.internal.protocol.g response;

        // A parse failure becomes an error report through a(errorInfo), and no request is sent.
        try {
            response = new com.facebook.ads.internal.protocol.g(b_3, text, h.a_3, h.b);
        } catch (com.facebook.ads.internal.protocol.b e) {
            a(com.facebook.ads.internal.protocol.a.a(e));
            return;
        }

        // p must be set here before i() runs, because i() reports UNKNOWN_ERROR while p is null.
        p = h.a(b_3, response);
        m.a(p);
    }

    public void a(boolean force) {
        // Without force this does nothing unless e() has started the ad, so f() is a no-op before
        // start.
        if (!force && !a_3) {
            return;
        }

        // Destroys adapter f, calls m.a() on the fetcher and clears the view and the started flag,
        // so e() can run again.
        a(f);
        m.a();
        d_3 = null;
        a_3 = false;
    }

    public com.facebook.ads.internal.m.d b() {
        if (o == null) {
            return null;
        }

        return o.a();
    }

    public void b(String text) {
        a(text);
    }

    // Caching needs clear-text traffic; reports an error when it is not permitted.
    com.facebook.ads.internal.protocol.a c() {
        EnumSet<CacheFlag> flags = h.d_3;
        // Null flags, or flags containing NONE, skip the check entirely.
        if (flags == null || flags.contains(CacheFlag.NONE)) {
            return null;
        }

        if (d()) {
            return null;
        }

        return new com.facebook.ads.internal.protocol.a(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }

    boolean d() {
        boolean isCleartextTrafficPermitted = true;

        // Below API 24 clear text counts as permitted. From API 24 it is permitted either globally
        // or for the one host string passed.
        if (Build.VERSION.SDK_INT >= 24) {
            isCleartextTrafficPermitted = NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted()
                    || NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(StringDecoder.decryptString(""));
        }

        if (!isCleartextTrafficPermitted) {
            // Only the refusal is logged; the method still just returns false.
            com.facebook.ads.internal.w.h.a.b(b_3, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.W, new Exception(StringDecoder.decryptString("")));
        }

        return isCleartextTrafficPermitted;
    }

    public void e() {
        // Starting without adapter f logs NO_ADAPTER_ON_START and reports INTERNAL_ERROR to the
        // listener.
        if (f == null) {
            com.facebook.ads.internal.w.h.a.b(b_3, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.e, new com.facebook.ads.internal.protocol.b(AdErrorType.NO_ADAPTER_ON_START, StringDecoder.decryptString("")));
            c_3.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.INTERNAL_ERROR, AdErrorType.INTERNAL_ERROR.getDefaultErrorMessage()));
            return;
        }

        // A second start before teardown reports AD_ALREADY_STARTED and leaves the running adapter
        // alone.
        if (a_3) {
            com.facebook.ads.internal.w.h.a.b(b_3, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.c, new com.facebook.ads.internal.protocol.b(AdErrorType.AD_ALREADY_STARTED, StringDecoder.decryptString("")));
            c_3.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.AD_ALREADY_STARTED, AdErrorType.AD_ALREADY_STARTED.getDefaultErrorMessage()));
            return;
        }

        // A non-empty client token from the adapter is passed to g_3 before starting.
        if (!TextUtils.isEmpty(f.getClientToken())) {
            this.g_3.b(this.f.getClientToken());
        }

        // The flag is set before the subclass's a() runs, so a re-entrant e() is rejected.
        a_3 = true;
        a();
    }

    public void f() {
        a(false);
    }

    public boolean g() {
        // Returns true when no response has arrived yet, otherwise whatever o.g() reports.
        return this.o == null || this.o.g();
    }

    public long h() {
        if (this.o != null) {
            return this.o.h();
        }

        // -1 signals that no response exists yet.
        return -1;
    }

    synchronized void i() {
        j.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cleared on every attempt, so a failed pass leaves no adapter from an earlier
                    // pass.
                    e_3 = null;

                    com.facebook.ads.internal.m.c adResponse = c.this.o;
                    com.facebook.ads.internal.m.a nextAd = adResponse.e();
                    // When o.e() yields no ad, the listener gets NO_FILL.
                    if (nextAd == null) {
                        c_3.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.NO_FILL, ""));
                        return;
                    }

                    String className = nextAd.a();
                    // A null adapter is logged and i() is posted again rather than failing at
                    // once.
                    AdAdapter newAdapter = n.a(adResponse.a().b());
                    if (newAdapter == null) {
                        Log.e(i, StringDecoder.decryptString("") + className);
                        // Try the next ad in the queue.
                        i();
                        return;
                    }

                    // The adapter's placement type must equal the one resolved by h.a(), otherwise
                    // INTERNAL_ERROR is reported.
                    if (h.a() != newAdapter.getPlacementType()) {
                        c_3.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.INTERNAL_ERROR, ""));
                        return;
                    }

                    e_3 = newAdapter;
                    com.facebook.ads.internal.m.d data = adResponse.a();

                    // Five values from the chosen ad, the response data and the request are
                    // collected here and handed to the subclass.
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decryptString(""), nextAd.c());
                    map.put(StringDecoder.decryptString(""), data);
                    map.put(StringDecoder.decryptString(""), h.a_3);
                    map.put(StringDecoder.decryptString(""), data.a());
                    map.put(StringDecoder.decryptString(""), nextAd.b());

                    if (p == null) {
                        com.facebook.ads.internal.protocol.a errorInfo = com.facebook.ads.internal.protocol.a.a(AdErrorType.UNKNOWN_ERROR, StringDecoder.decryptString(""));
                        c_3.a(errorInfo);
                        return;
                    }

                    a(newAdapter, adResponse, nextAd, map);
                } catch (Exception e) {
                    com.facebook.ads.internal.w.h.a.b(b_3, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.q, e);
                }
            }
        });
    }

    /**
     * Returns the shared main-thread handler; a(errorInfo) and a(response) post through it, while
     * i() uses the field directly.
     */
    Handler j() {
        return j;
    }
}
