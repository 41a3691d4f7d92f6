/*
 * Repeatedly checks whether one view is on screen and visible enough, and tells a listener when
 * that state changes. The static check runs a fixed order of tests: attachment, visibility, size,
 * alpha, position, occlusion, screen and lock state, and an optional view-tree test. The first
 * test that fails returns a result built from a constant of c. The nested runnable runs that check
 * on a Handler, counts consecutive passing checks and reposts itself until stopped. a() starts the
 * polling and c() stops it; the delay setters take effect on the next start or repost.
 */
package com.facebook.ads.internal.x;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.util.x;
import com.facebook.ads.internal.util.y;
import com.facebook.ads.internal.util.z;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds one watched view, its thresholds and the polling state that the nested runnable reads and
 * changes on each run.
 */
public class a {
    private static final String a_3 = "";
    private final View b_3;
    private final int c_3;
    private final boolean g;
    private final int d_3;
    /**
     * Delay in milliseconds before the first run after a(); changed by a(int).
     */
    private int i = 0;
    private int j = 1000; // 1 sec
    private Runnable h;
    /**
     * True while polling is stopped; a() clears it and c() sets it, and the runnable reposts only
     * while it is false.
     */
    private boolean k = true;
    /**
     * Stored result that later runs compare against; a() resets it to a c.a result.
     */
    private com.facebook.ads.internal.x.b l = new com.facebook.ads.internal.x.b(c.a);
    /**
     * Weak reference, so the checker does not keep the listener alive; run() returns without
     * reposting once it is gone.
     */
    private final WeakReference<a_2> e;
    private final Handler f = new Handler();
    /**
     * Count of checks per result code since the last start, keyed by the decimal string of
     * result.b().
     */
    private Map<String, Integer> m = new HashMap<>();
    /**
     * Wall-clock time of the last switch to viewable that was reported to the listener.
     */
    private long n = 0;
    /**
     * Number of consecutive checks whose a() was true; any failing check resets it.
     */
    private int o = 0;
    
    public a(View view, int minVisiblePercent, a_2 listener) {
        this(view, minVisiblePercent, 0, false, listener);
    }

    public a(View view, int minVisiblePercent, boolean keepRunning, a_2 listener) {
        this(view, minVisiblePercent, 0, keepRunning, listener);
    }

    public a(View view,
             int minVisiblePercent,
             int requiredViewableChecks,
             boolean keepRunning,
             a_2 listener) {
        this.b_3 = view;
        // The view-tree test further down only looks up views whose id is not NO_ID, so a view
        // without an id is passed to x.a.
        if (this.b_3.getId() == View.NO_ID) {
            x.a(this.b_3);
        }
        this.c_3 = minVisiblePercent;
        this.e = new WeakReference<>(listener);
        this.g = keepRunning;
        // Negative counts are clamped to 0, so the first passing check can already be enough.
        this.d_3 = requiredViewableChecks < 0 ? 0 : requiredViewableChecks;
    }

    /**
     * Listener: a() runs when checks switch to passing and b() when they switch back; b() is a
     * no-op unless overridden.
     */
    public static abstract class a_2 {
        public abstract void a();

        public void b() {}
    }

    /**
     * Multiplies the view's own alpha by each ancestor's alpha clamped to [0,1]; for example 1.0 ×
     * 0.5 × 0.8 gives 0.4, which fails the 0.9 test in the static check.
     */
    static float a(View view) {
        float result = view.getAlpha();
        while (view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            float alpha = view.getAlpha();
            if (alpha < 0f) {
                alpha = 0f;
            }
            if (alpha > 1f) {
                alpha = 1f;
            }
            result *= alpha;
        }
        return result;
    }

    /**
     * Union area by coordinate compression: the sorted edges split the plane into cells, and cell
     * (xi, yi) spans x[xi-1]..x[xi] by y[yi-1]..y[yi]. Each rectangle marks the cells between its
     * edges, so overlaps count once. For example, (0,0,10,10) and (5,0,15,10) give x = 0,5,10,15,
     * which marks cells 1 to 3 for 150 in total rather than 200. An empty vector gives 0.
     */
    private static int a(Vector<Rect> rects) {
        int len = rects.size();
        final int[] x = new int[len * 2];
        final int[] y = new int[len * 2];
        final boolean[][] s = new boolean[len * 2][len * 2];
        int n = 0;
        int m = 0;
        for (int i = 0; i < len; i++) {
            final Rect rect = rects.elementAt(i);
            x[n++] = rect.left;
            y[m++] = rect.top;
            x[n++] = rect.right;
            y[m++] = rect.bottom;
        }
        Arrays.sort(x);
        Arrays.sort(y);
        for (int i = 0; i < len; i++) {
            final Rect rect = rects.elementAt(i);
            final int xl = a(x, rect.left);
            final int xr = a(x, rect.right);
            final int yt = a(y, rect.top);
            final int yb = a(y, rect.bottom);
            for (int xi = xl + 1; xi <= xr; xi++) {
                for (int yi = yt + 1; yi <= yb; yi++) {
                    s[xi][yi] = true;
                }
            }
        }
        int result = 0;
        for (int i = 0; i < x.length; i++) {
            for (int j = 0; j < x.length; j++) {
                result += s[i][j] ? (x[i] - x[i - 1]) * (y[j] - y[j - 1]) : 0;
            }
        }
        return result;
    }

    /**
     * Binary search over a sorted array that returns the index of a matching value, or -1. With
     * duplicates any equal index may be returned, but the cells between equal edges have zero
     * width and add nothing.
     */
    private static int a(final int[] a, final int v) {
        int left = 0;
        int right = a.length;
        while (left < right) {
            final int x = left + (right - left) / 2;
            if (a[x] == v) return x;
            if (a[x] > v) {
                right = x;
            } else {
                left = x + 1;
            }
        }
        return -1;
    }

    public static com.facebook.ads.internal.x.b a(View view, int minVisiblePercent) {
        if (view == null) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.c);
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.d);
        }
        boolean visible = view.isShown();
        if (!visible) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.d);
        }
        int windowVisibility = view.getWindowVisibility();
        if (windowVisibility != View.VISIBLE) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.e);
        }
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            new StringBuilder().append(StringDecoder.decode(""))
                    .append(measuredWidth).append(StringDecoder.decode("")).append(measuredHeight);
            return new com.facebook.ads.internal.x.b(c.g);
        }
        // The combined alpha of the view and its ancestors must be at least 0.9.
        if (a(view) < 0.9f) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.h);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = new int[2];
        try {
            // A NullPointerException here is reported with the same code as an unmeasured view.
            view.getLocationOnScreen(location);
        } catch (final NullPointerException e) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.g);
        }
        final Rect visibleRect = new Rect();
        // False means no part of the view is on screen.
        if (!view.getGlobalVisibleRect(visibleRect)) {
            return new com.facebook.ads.internal.x.b(c.f);
        }
        Context context = view.getContext();
        DisplayMetrics displaymetrics;
        // On API 17 and later the real display metrics are used, which include the system
        // decoration areas; older versions fall back to the resource metrics.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
            displaymetrics = new DisplayMetrics();
            display.getRealMetrics(displaymetrics);
        } else {
            displaymetrics = context.getResources().getDisplayMetrics();
        }

        // Area of this view's visible rectangle that is not covered by the views drawn above it
        Vector<Rect> siblingRects = b(view);
        // Area of the occluders alone; adding the view's rectangle and subtracting leaves its
        // unoccluded part. For example, a 100x100 visible rectangle with 100x40 of it under a
        // sibling gives (10000 - 4000) / 10000 = 0.6.
        int prevVisibleArea = a(siblingRects);
        siblingRects.add(visibleRect);

        int visibleArea = a(siblingRects);
        float covered = (visibleArea - prevVisibleArea) * 1.0f / (view.getMeasuredHeight() * view.getMeasuredWidth());

        boolean flagL = com.facebook.ads.internal.r.a.L(context);
        int viewSize = view.getWidth() * view.getHeight();
        // The required percent is at least what one pixel represents, so a 10x5 view (50 pixels)
        // needs at least 2%, and a zero-size view needs 100%.
        float factor = viewSize > 0 ? 100f / viewSize : 100f;
        int requiredVisiblePercent = (int) Math.max(minVisiblePercent, Math.ceil(factor));
        float requiredVisibleFactor = requiredVisiblePercent / 100.0f;
        // With flag L off only the on-screen position is tested; with it on only the unoccluded
        // fraction is tested.
        if (!flagL) {
            // The check fails here if any column of the view lies off the screen horizontally.
            if (location[0] < 0 || displaymetrics.widthPixels - location[0] < width) {
                StringDecoder.decode("");
                return new com.facebook.ads.internal.x.b(c.j, covered);
            }
            // Rows clipped at the top may not exceed the allowance; with a height of 200 and 50%
            // required, the allowance is 100 rows.
            if ((visibleRect.top - location[1]) > (int) ((100.0 - requiredVisiblePercent) * height / 100.0)) {
                StringDecoder.decode("");
                return new com.facebook.ads.internal.x.b(c.k, covered);
            }
            // Same allowance applied to rows clipped at the bottom.
            if ((location[1] + height - visibleRect.bottom) > (int) ((100.0 - requiredVisiblePercent) * height / 100.0)) {
                StringDecoder.decode("");
                return new com.facebook.ads.internal.x.b(c.l, covered);
            }
        } else if (covered < requiredVisibleFactor) {
            String.format(
                Locale.US,
                StringDecoder.decode(""),
                covered,
                requiredVisibleFactor
            );
            return new com.facebook.ads.internal.x.b(c.n, covered);
        }
        boolean screenOn = com.facebook.ads.internal.screenstate.DeviceScreenState.isScreenOn(context);
        if (!screenOn) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.m, covered);
        }
        // Collected once, then used by the next two tests and attached to the results after them.
        Map<String, String> loggingData = com.facebook.ads.internal.screenstate.KeyguardInfo.collectScreenInfo(context);
        boolean screenLocked = z.b(loggingData);
        if (screenLocked) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.p, covered);
        }
        boolean flagJa = com.facebook.ads.internal.r.a.j(context);
        if (flagJa && z.a(loggingData)) {
            StringDecoder.decode("");
            return new com.facebook.ads.internal.x.b(c.q, covered, loggingData);
        }
        // Runs only when flag H is on and an activity is returned; otherwise treeCovered stays
        // null and both tree tests below are skipped.
        final boolean treeAnalyzeEnabled = com.facebook.ads.internal.r.a.H(context);
        Float treeCovered = null;
        if (treeAnalyzeEnabled) {
            final Activity activity = com.facebook.ads.internal.w.a.b.a();
            if (activity != null) {
                View contentView = activity.findViewById(android.R.id.content);
                if (contentView == null) {
                    final View decorView = activity.getWindow().getDecorView();
                    contentView = decorView.findViewById(android.R.id.content);
                }
                if (contentView != null && view != null && view.getId() != View.NO_ID) {
                    // A view that is not under the activity's content view is marked with -1 and
                    // reported as c.r.
                    if (contentView.findViewById(view.getId()) == null) {
                        treeCovered = -1F;
                    } else {
                        treeCovered = d.a(contentView, view);
                    }
                }
            }
        }
        if (treeCovered != null) {
            if (treeCovered == -1f) {
                StringDecoder.decode("");
                return new com.facebook.ads.internal.x.b(c.r);
            } else if (treeCovered == 0f) {
                StringDecoder.decode("");
                return new com.facebook.ads.internal.x.b(c.f);
            }
        }
        final boolean treeMeasureEnabled = com.facebook.ads.internal.r.a.I(context);
        // Uses the same required factor as the occlusion test, but only when the tree analysis
        // produced a value.
        if (treeMeasureEnabled && treeCovered != null && treeCovered < requiredVisibleFactor) {
            String.format(
                Locale.US,
                StringDecoder.decode(""),
                treeCovered,
                requiredVisibleFactor
            );
            return new com.facebook.ads.internal.x.b(c.n, covered, loggingData);
        }
        // All tests passed.
        StringDecoder.decode("");
        return new com.facebook.ads.internal.x.b(c.b, covered, loggingData);
    }

    /**
     * Gets the opaque and visible sibling views, and returns a rectangle list.
     *
     * @param view the view
     * @return this view ancestors' sibling rectangles
     */
    private static Vector<Rect> b(final View view) {
        final Vector<Rect> occludingRects = new Vector<>();
        if (!(view.getParent() instanceof ViewGroup)) {
            return occludingRects;
        }

        final ViewGroup parent = (ViewGroup) view.getParent();
        final int index = parent.indexOfChild(view);

        // Children after the view's index are taken as drawn above it.
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            occludingRects.addAll(c(parent.getChildAt(i)));
        }

        // Recursing on the parent adds the later siblings of every ancestor, up to the first
        // parent that is not a ViewGroup.
        occludingRects.addAll(b(parent));

        return occludingRects;
    }

    /**
     * Get the list of all visible rectangles in this view sub-tree.
     *
     * @param view view representing the sub-tree
     * @return list of visible sub-tree rectangles
     */
    private static Vector<Rect> c(final View view) {
        final Vector<Rect> rects = new Vector<>();

        // Hidden or fully transparent views are not counted as occluders.
        if (!view.isShown() || (Build.VERSION.SDK_INT >= 11 && view.getAlpha() <= 0)) {
            // view isn't visible
            return rects;
        }

        boolean opaque =
                view.getBackground() == null ||
                        (Build.VERSION.SDK_INT >= 19 && view.getBackground().getAlpha() <= 0);

        // A group with no visible background counts only through its children; any other view
        // counts its whole on-screen rectangle.
        if (view instanceof ViewGroup && opaque) {
            final ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                rects.addAll(c(viewGroup.getChildAt(i)));
            }
        } else {
            final Rect displayRect = new Rect();
            if (view.getGlobalVisibleRect(displayRect)) {
                rects.add(displayRect);
            }
        }

        return rects;
    }

    /**
     * Cancels any pending runnable first, so only one is posted; the counters, the stored result
     * and the per-code counts all start fresh.
     */
    public synchronized void a() {
        if (h != null) {
            c();
        }
        h = new b(this);
        f.postDelayed(h, i);
        k = false;
        o = 0;
        l = new com.facebook.ads.internal.x.b(c.a);
        m = new HashMap<>();
    }

    /**
     * Used at the next a(); a run already posted keeps its delay.
     */
    public void a(int initialDelayMs) {
        this.i = initialDelayMs;
    }

    /**
     * Writes the stored result's values, the per-code counts as JSON and the time of the last
     * switch into the caller's map, which must be mutable.
     */
    public synchronized void a(Map<String, String> loggingData) {
        loggingData.put(StringDecoder.decode(""), String.valueOf(l.b()));
        loggingData.put(StringDecoder.decode(""), String.valueOf(l.c()));
        loggingData.put(StringDecoder.decode(""), new JSONObject(m).toString());
        loggingData.put(StringDecoder.decode(""), v.b(n));

        loggingData.putAll(l.d());
    }

    /**
     * Read each time the runnable reposts itself, so a change applies from the next cycle.
     */
    public void b(final int intervalMs) {
        this.j = intervalMs;
    }

    public synchronized boolean b() {
        return k;
    }

    /**
     * Clearing h also stops a run already in progress from reposting, because the repost requires
     * h to be non-null.
     */
    public synchronized void c() {
        f.removeCallbacks(h);
        h = null;
        k = true;
        o = 0;
    }

    /**
     * The name of the c constant at index l.b(), followed by l.c() times 100 in a decoded format.
     */
    public synchronized String d() {
        return c.values()[l.b()].toString() +
                String.format(Locale.US, StringDecoder.decode(""), l.c() * 100);
    }

    static final class b extends y<a> {
        b(a ownerRef) {
            super(ownerRef);
        }

        @Override
        public final void run() {
            // run() does nothing once the owner lookup returns null.
            a owner = a();
            if (owner == null) {
                return;
            }

            final View view = owner.b_3;
            final a_2 listener = owner.e.get();

            if (view == null || listener == null) {
                return;
            }

            // One full check per run, using the owner's minimum percent.
            final com.facebook.ads.internal.x.b result = a.a(view, owner.c_3);

            if (result.a()) { // current result is viewable
                owner.o++;
            } else {
                owner.o = 0; // reset this count
            }

            // Viewable once more consecutive viewable checks than required have passed
            final boolean lastStateIsViewable = owner.o > owner.d_3;

            // Whether the stored result from earlier checks was viewable
            final boolean stateIsViewable = owner.l != null && owner.l.a();

            // Passing checks below the threshold keep the earlier stored result, so
            // stateIsViewable stays false until the threshold is passed.
            if (lastStateIsViewable || !result.a()) {
                owner.l = result; // we only store the current result
            }

            final String state = String.valueOf(result.b());
            // Updated under the owner's lock because a(Map) reads the map under the same lock.
            synchronized (owner) {
                final int eventCount =
                        owner.m.containsKey(state) ? owner.m.get(state) : 0;
                owner.m.put(state, eventCount + 1);
            }

            // Reports the switch to viewable; unless keepRunning was set, it returns without
            // reposting, so checking ends after this report.
            if (!stateIsViewable && lastStateIsViewable) {
                owner.n = System.currentTimeMillis();
                listener.a();
                if (!owner.g) {
                    return;
                }
            } else if (!lastStateIsViewable && stateIsViewable) {
                listener.b();
            }

            // Reposts with the current interval unless polling was stopped.
            if (!owner.k && owner.h != null) {
                owner.f.postDelayed(owner.h, owner.j);
            }
        }
    }
}
