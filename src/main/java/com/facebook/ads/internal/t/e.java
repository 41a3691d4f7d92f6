/*
 * Loads one native ad, caches its assets, binds it to an app's views and reports impressions and
 * clicks. Loading runs from a(d, String) through the request controller k_3; the received adapter
 * goes through a(adapter, boolean), which queues its images and media in the cache g_3 and only
 * assigns a_3 and notifies listener i once caching succeeds. a(View, f) or a(View, f, List) then
 * calls b(...), which attaches click, touch and long-click listeners and starts viewability
 * tracker t; its callback records the impression once and hands current state to helper x. z()
 * reverses the binding, and the static map c keeps at most one bound instance per root view.
 */
package com.facebook.ads.internal.t;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.a_2;
import com.facebook.ads.internal.adapters.c_2;
import com.facebook.ads.internal.adapters.p;
import com.facebook.ads.internal.adapters.q;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.view.aa;
import com.facebook.ads.internal.view.ab;
import com.facebook.ads.internal.util.w;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import unnamed.StringDecoder;

public class e {
    /**
     * Tag passed to every Log call made by the outer class.
     */
    private static final String b_3 = "";
    /**
     * When set, each constructor shares this cache instead of creating its own.
     */
    private static com.facebook.ads.internal.h.b h;
    // Tracks which instance is currently registered on each root view.
    private static WeakHashMap<View, WeakReference<e>> c = new WeakHashMap<>();
    /**
     * Loaded ad data; most getters return null until f() reports it ready, and a(adapter, boolean)
     * assigns it only after caching succeeds.
     */
    protected com.facebook.ads.internal.adapters.i a_3;
    /**
     * Ad id passed to the load request and to the debug overlay.
     */
    private final String e_3;
    /**
     * Request controller created by a(d, String) and released by d(); b() treats its absence as
     * finished.
     */
    private com.facebook.ads.internal.b.g k_3;
    /**
     * Settings that, when present, win over the controller's settings for every viewability
     * threshold chosen in b(...).
     */
    private com.facebook.ads.internal.m.d m;
    /**
     * Root view of the current binding; a non-null value together with q means this instance is
     * bound.
     */
    private View o;
    /**
     * Progress view added to a ViewGroup root during binding and removed again in z().
     */
    private ab z;
    /**
     * Callback handed to the impression helper and read into click metadata.
     */
    private k A;
    /**
     * Debug overlay drawn on the root's overlay while bound.
     */
    private com.facebook.ads.internal.view.c.c F;
    private final Context d_3;
    // Hidden view registered alongside the ad views so that w() can trigger a click.
    private View J;
    /**
     * App-supplied touch listener, called after internal touch tracking.
     */
    private View.OnTouchListener s;
    /**
     * Receiver of load, error, click and impression events; every use is null-checked.
     */
    private h i;
    /**
     * Gesture and impression state: its b()/a() pair keeps the impression callback from running
     * twice, and onClick reads its timing and click checks.
     */
    private final w w = new w();
    /**
     * Filter applied while collecting views; a view it accepts is skipped together with its
     * subtree.
     */
    private final c j;
    private NativeAdLayout p_2;
    /**
     * This flag and the ones below are copied into the impression helper when the impression
     * fires.
     */
    private boolean C = false;
    private com.facebook.ads.internal.x.a.a_2 u;
    private WeakReference<com.facebook.ads.internal.x.a.a_2> v;
    private boolean B;
    private boolean E;
    /**
     * Placement type; the default j requests a NATIVE placement, any other a NATIVE_BANNER, and it
     * also picks which error b(...) reports when assets are missing.
     */
    private com.facebook.ads.internal.protocol.e n = com.facebook.ads.internal.protocol.e.j;
    private boolean D = false;
    /**
     * Views whose listeners were set in b(...), so C() can detach exactly those.
     */
    private final List<View> r = new ArrayList<>();
    /**
     * Set once a load starts or an adapter is supplied; a second load throws.
     */
    private volatile boolean l_3;
    private p x;
    private com.facebook.ads.internal.x.a t;
    private f q;
    private final com.facebook.ads.internal.h.b g_3;
    /**
     * Random id for this instance, exposed by n() only once the ad is loaded.
     */
    private final String f = UUID.randomUUID().toString();
    private a y;
    /**
     * Load mode; with the default b, assets are cached and the load reported on arrival, while
     * mode a defers the listener's a() call until a(true, ...).
     */
    private d G = d.b;
    /**
     * Mode handed to the impression helper: b when loading in mode a, c after c() switches modes.
     */
    private p.a H = p.a.a;
    private String I;

    public e(Context context, String adId, c viewFilter) {
        this.d_3 = context;
        this.e_3 = adId;
        this.j = viewFilter;
        // A shared cache in h takes precedence; otherwise each instance gets its own.
        this.g_3 = h == null ? new com.facebook.ads.internal.h.b(context) : h;
        this.J = new View(context);
    }

    /**
     * Wraps an already loaded adapter; marking it loaded means a(d, String) would throw on this
     * instance.
     */
    public e(Context context, com.facebook.ads.internal.adapters.i adapter, com.facebook.ads.internal.m.d adSettings, c viewFilter) {
        this(context, null, viewFilter);
        this.a_3 = adapter;
        this.m = adSettings;
        this.l_3 = true;
        this.J = new View(context);
    }

    /**
     * Copies only the adapter and settings; binding, listeners and flags start fresh, and the copy
     * cannot load again.
     */
    public e(e other) {
        this(other.d_3, null, other.j);
        this.m = other.m;
        this.a_3 = other.a_3;
        this.l_3 = true;
        this.J = new View(this.d_3);
    }

    /**
     * When the adapter's B() is true, the listener's a() callback is suppressed both after caching
     * and on becoming visible.
     */
    private boolean A() {
        return this.a_3 != null && this.a_3.B();
    }

    /**
     * Fallback used by y(): opens the URI from p() with the client token, doing nothing when p()
     * is empty or the ad is not loaded.
     */
    private void B() {
        if (!TextUtils.isEmpty(this.p())) {
            com.facebook.ads.internal.w.e.g.a(new com.facebook.ads.internal.w.e.g(), this.d_3, Uri.parse(this.p()), this.v());
        }

    }

    /**
     * Detaches click, touch and long-click listeners from every view bound in b(...) and forgets
     * them; called by z().
     */
    private void C() {
        for (View registeredView : r) {
            registeredView.setOnClickListener(null);
            registeredView.setOnTouchListener(null);
            registeredView.setOnLongClickListener(null);
        }

        r.clear();
    }

    /**
     * Only mode b queues assets; mode a skips queueing but still registers the completion
     * callback, so a_3 is assigned in both modes once the cache reports.
     */
    private void a(final com.facebook.ads.internal.adapters.i adapter, final boolean notifyOnLoad) {
        if (adapter != null) {
            if (G.equals(d.b)) {
                if (adapter.l() != null) {
                    g_3.a(adapter.l().a(), adapter.l().c(), adapter.l().b());
                }

                // Placement k queues only the image from l(); m(), the children's images and the
                // media URL are skipped.
                if (!n.equals(com.facebook.ads.internal.protocol.e.k)) {
                    if (adapter.m() != null) {
                        g_3.a(adapter.m().a(), adapter.m().c(), adapter.m().b());
                    }

                    if (adapter.x() != null) {
                        // Each child ad's j() image is cached alongside the parent's so it is
                        // ready before the load is reported.
                        for (e child : adapter.x()) {
                            if (child.j() != null) {
                                g_3.a(child.j().a(), child.j().c(), child.j().b());
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(adapter.t())) {
                        g_3.a(adapter.t());
                    }
                }
            }

            g_3.a(new com.facebook.ads.internal.h.a() {
                @Override
                public void a() {
                    // Assigning here rather than on arrival keeps f() false, and all getters null,
                    // until the assets are cached.
                    e.this.a_3 = adapter;
                    if (e.this.i != null) {
                        // In mode a this call is skipped; a(true, ...) makes it instead once the
                        // ad becomes visible.
                        if (e.this.G.equals(d.b) && !e.this.A()) {
                            e.this.i.a();
                        }

                        // True on the initial load path, false when c() re-runs caching, so the
                        // load is not reported twice.
                        if (notifyOnLoad) {
                            e.this.i.b();
                        }
                    }

                }

                @Override
                public void b() {
                    // On cache failure the adapter is released and dropped, leaving the instance
                    // unloaded before the error is reported.
                    if (e.this.a_3 != null) {
                        e.this.a_3.c();
                        e.this.a_3 = null;
                    }

                    if (e.this.i != null) {
                        e.this.i.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.CACHE_FAILURE_ERROR, StringDecoder.decryptString("")));
                    }

                }
            });
        }

    }

    /**
     * Static helper; does nothing when either the image or the target view is null.
     */
    public static void a(g image, ImageView imageView) {
        if (image != null && imageView != null) {
            new com.facebook.ads.internal.view.c.d(imageView).a(image.c(), image.b()).a(image.a());
        }

    }

    /**
     * Recurses through ViewGroups and adds only leaf views, never groups. For example, a
     * LinearLayout holding a TextView and a FrameLayout with an ImageView yields [TextView,
     * ImageView]; if the filter accepts the FrameLayout, only [TextView].
     */
    private void a(List<View> viewsToCollect, View view) {
        if (this.j == null || !this.j.a(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int index = 0; index < viewGroup.getChildCount(); ++index) {
                    this.a(viewsToCollect, viewGroup.getChildAt(index));
                }
            } else {
                viewsToCollect.add(view);
            }

        }
    }

    /**
     * Throws for a null root or an empty or null list, logs and returns when the ad is not loaded,
     * and otherwise performs the full binding, registering in c only after every step succeeds.
     */
    private void b(View rootView, f assets, List<View> viewsToBind) {
        if (rootView == null) {
            throw new IllegalArgumentException(StringDecoder.decryptString(""));
        } else if (viewsToBind != null && viewsToBind.size() != 0) {
            // When the ad is not loaded the method only logs; nothing is bound.
            if (this.f()) {
                if (this.p_2 != null) {
                    this.p_2.clearAdReportingLayout();
                }

                if (assets != null) {
                    // Assets without a content view produce an unsupported-asset error and stop
                    // before any state changes.
                    if (assets.getAdContentsView() == null) {
                        if (this.i != null) {
                            this.i.a(new com.facebook.ads.internal.protocol.a(AdErrorType.UNSUPPORTED_AD_ASSET_NATIVEAD, StringDecoder.decryptString("")));
                        }

                        return;
                    }

                    // Rebinding an already bound instance unbinds it first so old listeners and
                    // tracker are released.
                    if (this.o != null) {
                        Log.w(b_3, StringDecoder.decryptString(""));
                        this.z();
                    }

                    // Another live instance bound to the same root is unbound before this one
                    // takes over.
                    if (c.containsKey(rootView) && (c.get(rootView)).get() != null) {
                        Log.w(b_3, StringDecoder.decryptString(""));
                        (c.get(rootView)).get().z();
                    }

                    // A fresh listener per binding; it reads outer state, so it acts on whatever
                    // is bound at event time.
                    this.y = new a();
                    this.o = rootView;
                    this.q = assets;
                    // The progress view needs a ViewGroup root; other roots are bound without it,
                    // and the adapter receives no progress.
                    if (rootView instanceof ViewGroup) {
                        Context viewContext = rootView.getContext();
                        aa progressListener = new aa() {
                            @Override
                            public void a(int progress) {
                                if (e.this.a_3 != null) {
                                    e.this.a_3.a(progress);
                                }

                            }
                        };
                        this.z = new ab(viewContext, progressListener);
                        ((ViewGroup) rootView).addView(this.z);
                    }

                    // Copied so the hidden click view can be added without changing the caller's
                    // list.
                    List<View> allViews = new ArrayList<>(viewsToBind);
                    if (this.J != null) {
                        allViews.add(this.J);
                    }

                    for (View boundView : allViews) {
                        this.r.add(boundView);
                        boundView.setOnClickListener(this.y);
                        boundView.setOnTouchListener(this.y);
                        // Long click, which toggles the debug overlay, is attached only when the
                        // same setting that enables the overlay is on.
                        if (com.facebook.ads.internal.r.a.b(boundView.getContext())) {
                            boundView.setOnLongClickListener(this.y);
                        }
                    }

                    this.a_3.a(rootView, allViews);
                    // Priority is settings m, then the controller's settings, else 1.
                    int viewableChecks;
                    if (this.m != null) {
                        viewableChecks = this.m.f();
                    } else {
                        viewableChecks = 1;
                        if (this.k_3 != null && this.k_3.b() != null) {
                            viewableChecks = this.k_3.b().f();
                        }
                    }

                    // Impression callback: runs once per w state, stops the tracker, notifies the
                    // weakly held external listener, then passes the binding's current state to x
                    // and fires it; it needs o and q, so it does nothing after z().
                    this.u = new com.facebook.ads.internal.x.a.a_2() {
                        @Override
                        public void a() {
                            if (!e.this.w.b()) {
                                e.this.w.a();
                                e.this.t.c();
                                if (e.this.v != null && e.this.v.get() != null) {
                                    e.this.v.get().a();
                                }

                                if (e.this.x != null && e.this.o != null && e.this.q != null) {
                                    e.this.x.a(e.this.o);
                                    e.this.x.a(e.this.q);
                                    e.this.x.a(e.this.A);
                                    e.this.x.a(e.this.B);
                                    e.this.x.b(e.this.C);
                                    e.this.x.d(e.this.D);
                                    e.this.x.c(e.this.t() == l.b);
                                    e.this.x.a(e.this.H);
                                    e.this.x.e(e.this.E);
                                    e.this.x.a(com.facebook.ads.internal.view.a.d.a(e.this.p_2));
                                    e.this.x.a(e.this.I);
                                    e.this.x.a();
                                }

                            }
                        }
                    };
                    // assets is never null here, so this always uses the content view.
                    View contentsView = assets != null ? assets.getAdContentsView() : this.o;
                    // Defaults to 0 when neither settings source exists.
                    int minViewCount = 0;
                    if (this.m != null) {
                        minViewCount = this.m.g();
                    } else if (this.k_3 != null && this.k_3.b() != null) {
                        minViewCount = this.k_3.b().g();
                    }

                    this.t = new com.facebook.ads.internal.x.a(contentsView, viewableChecks, minViewCount, true, this.u);
                    // Unlike the count above, the adapter's own value comes before the
                    // controller's settings; the default is 0.
                    int delayMs = 0;
                    if (this.m != null) {
                        delayMs = this.m.h();
                    } else {
                        if (this.a_3 != null) {
                            delayMs = this.a_3.j();
                        } else if (this.k_3 != null && this.k_3.b() != null) {
                            delayMs = this.k_3.b().h();
                        }
                    }

                    this.t.a(delayMs);
                    // Same order as the delay; with no source the tracker uses 1000.
                    int intervalMs = 1000;
                    if (this.m != null) {
                        intervalMs = this.m.i();
                    } else if (this.a_3 != null) {
                        intervalMs = this.a_3.k();
                    } else if (this.k_3 != null && this.k_3.b() != null) {
                        intervalMs = this.k_3.b().i();
                    }

                    this.t.b(intervalMs);
                    // b receives the helper's events and forwards its a() to the listener's d().
                    this.x = new p(this.d_3, new b(), this.t, this.a_3);
                    this.x.a(allViews);
                    // Stored weakly so the map does not keep this instance alive; z() removes the
                    // entry.
                    c.put(rootView, new WeakReference<>(this));
                    // The overlay is attached only when the debug setting is on, and z() removes
                    // it under the same check.
                    if (com.facebook.ads.internal.r.a.b(this.d_3)) {
                        this.F = new com.facebook.ads.internal.view.c.c();
                        this.F.a(this.e_3);
                        this.F.b(this.d_3.getPackageName());
                        this.F.a(this.t);
                        // Values passed only when z() is positive.
                        if (this.a_3.z() > 0) {
                            this.F.a(this.a_3.z(), this.a_3.y());
                        }

                        if (this.m != null) {
                            this.F.a(this.m.a());
                        } else if (this.k_3 != null && this.k_3.b() != null) {
                            this.F.a(this.k_3.b().a());
                        }

                        this.o.getOverlay().add(this.F);
                    }

                } else {
                    if (this.n != com.facebook.ads.internal.protocol.e.j) {
                        if (this.i != null) {
                            this.i.a(new com.facebook.ads.internal.protocol.a(AdErrorType.NO_ICONVIEW_IN_NATIVEBANNERAD, StringDecoder.decryptString("")));
                        }

                        if (!AdInternalSettings.isDebugBuild()) {
                            return;
                        }

                        Log.e(b_3, StringDecoder.decryptString(""));
                    } else {
                        if (this.i != null) {
                            this.i.a(new com.facebook.ads.internal.protocol.a(AdErrorType.NO_MEDIAVIEW_IN_NATIVEAD, StringDecoder.decryptString("")));
                        }

                        if (!AdInternalSettings.isDebugBuild()) {
                            return;
                        }

                        Log.e(b_3, StringDecoder.decryptString(""));
                    }

                }
            } else {
                Log.e(b_3, StringDecoder.decryptString(""));
            }

        } else {
            throw new IllegalArgumentException(StringDecoder.decryptString(""));
        }
    }

    public com.facebook.ads.internal.adapters.i a() {
        return this.a_3;
    }

    /**
     * Returns null until loaded; otherwise the adapter resolves the key.
     */
    public String a(String key) {
        return !this.f() ? null : this.a_3.a(key);
    }

    public void a(View.OnTouchListener listener) {
        this.s = listener;
    }

    /**
     * Binds every leaf view under the container that passes the filter.
     */
    public void a(View container, f assets) {
        ArrayList<View> viewsToBind = new ArrayList<>();
        this.a(viewsToBind, container);
        this.b(container, assets, viewsToBind);
    }

    /**
     * Binds exactly the given views plus the hidden click view.
     */
    public void a(View container, f assets, List<View> clickableViews) {
        this.b(container, assets, clickableViews);
    }

    public void a(NativeAdLayout layout) {
        this.p_2 = layout;
    }

    /**
     * Ignored when no adapter is present yet, so call it after loading.
     */
    public void a(q listener) {
        if (this.a_3 != null) {
            this.a_3.a(listener);
        }

    }

    public void a(com.facebook.ads.internal.protocol.e placementType) {
        this.n = placementType;
    }

    /**
     * Starts a one-time load; a second call, or a call on an instance built from an adapter,
     * throws.
     */
    public void a(d mode, String adMarkup) {
        if (this.l_3) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        } else {
            this.l_3 = true;
            this.G = mode;
            if (mode.equals(d.a)) {
                this.H = p.a.b;
            }

            // The trailing 1 and the null argument are passed as they are; only the placement type
            // depends on n.
            com.facebook.ads.internal.b.a request = new com.facebook.ads.internal.b.a(this.e_3, this.n, this.n == com.facebook.ads.internal.protocol.e.j ? AdPlacementType.NATIVE : AdPlacementType.NATIVE_BANNER, null, 1);
            request.a(mode);
            request.a(this.I);
            this.k_3 = new com.facebook.ads.internal.b.g(this.d_3, request);
            // The listener is set before b(adMarkup) starts the load so no callback is missed.
            this.k_3.a(new a_2() {
                @Override
                public void a(AdAdapter adapter) {
                    if (e.this.k_3 != null) {
                        e.this.k_3.e();
                    }

                }

                @Override
                public void b() {
                    // This callback path is treated as impossible and throws.
                    throw new IllegalStateException(StringDecoder.decryptString(""));
                }

                @Override
                public void a(com.facebook.ads.internal.protocol.a error) {
                    if (e.this.i != null) {
                        e.this.i.a(error);
                    }

                }

                @Override
                public void a() {
                    if (e.this.i != null) {
                        e.this.i.c();
                    }

                }

                @Override
                public void a(com.facebook.ads.internal.adapters.i adapter) {
                    // Caching starts before children get listeners, and a_3 is set only when
                    // caching completes.
                    e.this.a(adapter, true);
                    // Each child ad gets one shared listener that forwards only its c() events to
                    // this instance's listener; the other three events are ignored.
                    if (e.this.i != null && adapter.x() != null) {
                        q listener = new q() {
                            @Override
                            public void a(com.facebook.ads.internal.adapters.i childAdapter) {
                            }

                            @Override
                            public void a(com.facebook.ads.internal.adapters.i childAdapter, com.facebook.ads.internal.protocol.a error) {
                            }

                            @Override
                            public void b(com.facebook.ads.internal.adapters.i childAdapter) {
                            }

                            @Override
                            public void c(com.facebook.ads.internal.adapters.i childAdapter) {
                                if (e.this.i != null) {
                                    e.this.i.c();
                                }

                            }
                        };

                        for (e child : adapter.x()) {
                            child.a(listener);
                        }
                    }

                }
            });
            this.k_3.b(adMarkup);
        }
    }

    public void a(h eventListener) {
        this.i = eventListener;
    }

    public void a(k callback) {
        this.A = callback;
    }

    /**
     * Held weakly so this instance does not keep the listener alive.
     */
    public void a(com.facebook.ads.internal.x.a.a_2 viewabilityListener) {
        this.v = new WeakReference<>(viewabilityListener);
    }

    public void a(boolean reportOnClick) {
        this.B = reportOnClick;
    }

    /**
     * Becoming visible reports a deferred load in mode a and starts the tracker; becoming hidden
     * stops the tracker and, if asked, reports a broken-media error.
     */
    public void a(boolean visible, boolean reportError) {
        if (visible) {
            if (this.G.equals(d.a) && !this.A() && this.i != null) {
                this.i.a();
            }

            if (this.t != null) {
                this.t.a();
            }
        } else {
            if (this.t != null) {
                this.t.c();
            }

            if (this.i != null && reportError) {
                this.i.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.BROKEN_MEDIA_ERROR, StringDecoder.decryptString("")));
            }
        }

    }

    public void b(String placementId) {
        this.I = placementId;
    }

    public void b(boolean trackingEnabled) {
        this.E = trackingEnabled;
    }

    /**
     * True when no controller exists, for example after d(), or when the controller's g() is true.
     */
    public boolean b() {
        return this.k_3 == null || this.k_3.g();
    }

    /**
     * Switches a mode-a load to mode b and re-runs caching without a second load report; if A() is
     * false, the listener's a() fires after the cache finishes.
     */
    public void c() {
        if (this.G.equals(d.a)) {
            this.H = p.a.c;
        }

        this.G = d.b;
        this.a(this.a_3, false);
    }

    public void c(boolean clickthroughEnabled) {
        this.C = clickthroughEnabled;
    }

    /**
     * Releases the controller with a(true) and drops it, so later b() calls return true.
     */
    public void d() {
        if (this.k_3 != null) {
            this.k_3.a(true);
            this.k_3 = null;
        }

    }

    public void d(boolean showMedia) {
        this.D = showMedia;
    }

    public String e() {
        return this.e_3;
    }

    /**
     * Loaded means an adapter exists and its A() is true; it gates nearly every getter below.
     */
    public boolean f() {
        return this.a_3 != null && this.a_3.A();
    }

    public boolean g() {
        return this.f() && this.a_3.e();
    }

    public boolean h() {
        return this.a_3 != null && this.a_3.f();
    }

    public g i() {
        return !this.f() ? null : this.a_3.l();
    }

    public g j() {
        return !this.f() ? null : this.a_3.m();
    }

    public j k() {
        return !this.f() ? null : this.a_3.n();
    }

    public String l() {
        return !this.f() ? null : this.a_3.o();
    }

    public i m() {
        return !this.f() ? null : this.a_3.p();
    }

    /**
     * Null until loaded, then the random id created with this instance.
     */
    public String n() {
        return !this.f() ? null : this.f;
    }

    public g o() {
        return !this.f() ? null : this.a_3.q();
    }

    public String p() {
        return !this.f() ? null : this.a_3.r();
    }

    public String q() {
        return !this.f() ? null : this.a_3.s();
    }

    /**
     * Looks up the media URL from t() in the cache, where a(adapter, boolean) queued it in mode b.
     */
    public String r() {
        return this.f() && !TextUtils.isEmpty(this.a_3.t()) ? this.g_3.c(this.a_3.t()) : null;
    }

    public String s() {
        return !this.f() ? null : this.a_3.u();
    }

    /**
     * Returns l.a when not loaded; l.b is the value that sets x.c(true) at impression time.
     */
    public l t() {
        return !this.f() ? l.a : this.a_3.v();
    }

    public List<e> u() {
        return !this.f() ? null : this.a_3.x();
    }

    public String v() {
        return !this.f() ? null : this.a_3.getClientToken();
    }

    /**
     * Only has an effect while bound: the hidden view gets the click listener in b(...), and C()
     * removes it.
     */
    public void w() {
        this.J.performClick();
    }

    public k x() {
        return this.A;
    }

    /**
     * Without the condition from f.a, or when no flow view can be built, falls back to B();
     * otherwise shows the flow view in layout p_2.
     */
    public void y() {
        if (!com.facebook.ads.internal.f.a.a(this.d_3, false)) {
            this.B();
        } else {
            com.facebook.ads.internal.view.a.c flowView = com.facebook.ads.internal.view.a.d.a(this.d_3, com.facebook.ads.internal.s.d.a(this.d_3), this.v(), this.p_2);
            if (flowView == null) {
                this.B();
            } else {
                this.p_2.setAdReportingLayout(flowView);
                flowView.a();
            }
        }

    }

    /**
     * No-op when not bound; throws when the map holds another instance for this root. Order:
     * progress view, adapter release, overlay, map entry, listeners, fields, then the tracker is
     * stopped.
     */
    public void z() {
        if (this.o != null && this.q != null) {
            if (c.containsKey(this.o) && (c.get(this.o)).get() == this) {
                if (this.o instanceof ViewGroup && this.z != null) {
                    ((ViewGroup) this.o).removeView(this.z);
                    this.z = null;
                }

                if (this.a_3 != null) {
                    this.a_3.c();
                }

                if (this.F != null && com.facebook.ads.internal.r.a.b(this.d_3)) {
                    this.F.b();
                    this.o.getOverlay().remove(this.F);
                }

                c.remove(this.o);
                this.C();
                this.o = null;
                this.q = null;
                if (this.t != null) {
                    this.t.c();
                    this.t = null;
                }

                this.x = null;
            } else {
                throw new IllegalStateException(StringDecoder.decryptString(""));
            }
        }
    }

    /**
     * Returning true excludes a view and all its descendants from automatic collection.
     */
    public interface c {
        boolean a(View view);
    }

    /**
     * Shared click, long-click and touch handler for all bound views of one binding.
     */
    class a implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
        private a() {
        }

        /**
         * Builds a new map on each call from w's state, the callback's c() and the B flag when
         * set; the tracker then adds its own entries.
         */
        private Map a() {
            Map<String, String> metadata = new HashMap<>();
            metadata.put(StringDecoder.decryptString(""), com.facebook.ads.internal.w.b.k.a(e.this.w.e()));
            if (e.this.A != null) {
                metadata.put(StringDecoder.decryptString(""), String.valueOf(e.this.A.c()));
            }

            if (e.this.B) {
                metadata.put(StringDecoder.decryptString(""), String.valueOf(e.this.B));
            }

            e.this.t.a(metadata);
            return metadata;
        }

        /**
         * Sends the metadata to the adapter's e(); ignored without an adapter.
         */
        private void a(Map<String, String> metadata) {
            if (e.this.a_3 != null) {
                e.this.a_3.e(metadata);
            }

        }

        @Override
        public void onClick(View view) {
            // Only logs; the click still proceeds.
            if (!e.this.w.d()) {
                Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }

            // A negative value disables the check. With 500, a w.c() of 300 rejects the click and
            // logs, while 500 or more lets it through.
            int minViewTime = com.facebook.ads.internal.r.a.F(e.this.d_3);
            if (minViewTime < 0 || e.this.w.c() >= minViewTime) {
                // When w.a(context) is true the adapter's d() gets the metadata; otherwise the
                // click proceeds normally.
                if (!e.this.w.a(e.this.d_3)) {
                    // With this setting on, the adapter's c() runs first, then a dialog routes one
                    // button to e() with an extra entry and the other to b().
                    if (com.facebook.ads.internal.r.a.e(e.this.d_3)) {
                        if (e.this.a_3 != null) {
                            e.this.a_3.c(this.a());
                        }

                        com.facebook.ads.internal.w.b.g.a(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Map metadata = a.this.a();
                                metadata.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                                a.this.a(metadata);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (e.this.a_3 != null) {
                                    e.this.a_3.b(a.this.a());
                                }

                            }
                        }, com.facebook.ads.internal.w.a.b.a());
                    } else {
                        // Ordinary path: metadata goes straight to the adapter's e().
                        this.a(this.a());
                    }
                } else if (e.this.a_3 != null) {
                    e.this.a_3.d(this.a());
                }

            } else {
                // Rejected clicks log different messages depending on whether the impression has
                // been recorded.
                if (!e.this.w.b()) {
                    Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                } else {
                    Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                }

            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Sizes the overlay to the root and toggles it; returns false, so normal handling
            // continues, when unbound or without an overlay.
            if (e.this.o != null && e.this.F != null) {
                e.this.F.setBounds(0, 0, e.this.o.getWidth(), e.this.o.getHeight());
                e.this.F.a(!e.this.F.a());
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every touch is recorded in w with the root and touched view before the app listener
            // sees it.
            e.this.w.a(motionEvent, e.this.o, view);
            // Returns false without an app listener so the click listener still receives the
            // gesture.
            return e.this.s != null && e.this.s.onTouch(view, motionEvent);
        }
    }

    /**
     * Receives events from impression helper x; a() forwards to the listener's d(), b() is
     * ignored.
     */
    class b extends c_2 {
        private b() {
        }

        @Override
        public void a() {
            if (e.this.i != null) {
                e.this.i.d();
            }

        }

        @Override
        public void b() {
        }
    }
}
