/*
 * Static view helpers: density-scaled units from the system display metrics, view ID generation,
 * version-dependent background setting, enlarging a child's tap area through a TouchDelegate,
 * animated layout transitions, text styling, and detaching views from their parents. Shared state
 * is the display metrics cached at class load and an atomic ID counter.
 */
package com.facebook.ads.internal.util;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class x {

    /**
     * Taken once at class load from the system resources, so later display changes are not seen by
     * a or b.
     */
    public static final DisplayMetrics a = Resources.getSystem().getDisplayMetrics();
    public static final float b = a.density;
    private static final AtomicInteger c = new AtomicInteger(1);

    /**
     * Lock-free ID allocation: it reads the counter, computes the successor and retries until
     * compareAndSet wins, so concurrent callers never get the same value. It returns the old
     * value: a counter at 0xFFFFFF returns 0xFFFFFF and resets to 1.
     */
    public static int a() {
        for (;;) {
            final int result = c.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (c.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Converts sp to pixels, truncated toward zero: 14sp at a scaled density of 2.0 yields 28.
     */
    public static int a(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, a);
    }

    public static void a(View v) {
        int id;

        // View.generateViewId exists from API 17; older devices fall back to the local counter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            id = View.generateViewId();
        } else {
            id = a();
        }

        v.setId(id);
    }

    public static void a(View view, int color) {
        // setBackground arrived in API 16; setBackgroundDrawable covers older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(new ColorDrawable(color));
        } else {
            view.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    public static void a(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Expands the tap area for the provided {@code delegateView} view by {@code horPx} pixels
     * horizontally and {@code verPx} pixels vertically, using {@code layoutView} as the view that
     * receives the touch delegate.
     */
    public static void a(
            final View layoutView, final View delegateView, final int horPx, final int verPx) {
        if (delegateView == null || layoutView == null) {
            return;
        }

        // Posting defers the work until after layout, when hit rects and visible rects hold real
        // values.
        layoutView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        final Rect delegateRect = new Rect();
                        delegateView.getHitRect(delegateRect);

                        final View parent = (View) delegateView.getParent();
                        final Rect parentRect = new Rect();
                        parent.getGlobalVisibleRect(parentRect);

                        final Rect layoutRect = new Rect();
                        layoutView.getGlobalVisibleRect(layoutRect);

                        // getHitRect is in the parent's coordinates and TouchDelegate bounds are
                        // in layoutView's, so the offset between their visible rects shifts the
                        // rect. Example: parent left 100, layout left 40, hit left 10 and horPx 8
                        // give 10+60-8=62.
                        final int deltaX = parentRect.left - layoutRect.left;
                        final int deltaY = parentRect.top - layoutRect.top;

                        delegateRect.left += deltaX - horPx;
                        delegateRect.top += deltaY - verPx;
                        delegateRect.right += deltaX + horPx;
                        delegateRect.bottom += deltaY + verPx;

                        // Each call replaces any existing touch delegate on layoutView, so only
                        // one child per layout is enlarged this way.
                        layoutView.setTouchDelegate(new TouchDelegate(delegateRect, delegateView));
                    }
                });
    }

    public static void a(ViewGroup view) {
        // Transitions run only above API 19; below that the layout changes without animation.
        if (Build.VERSION.SDK_INT > 19) {
            a(view, 200);
        }
    }

    public static void a(ViewGroup view, int duration) {
        if (Build.VERSION.SDK_INT > 19) {
            a(view, new AutoTransition(), duration);
        }
    }

    public static void a(
            ViewGroup view, Transition transition) {
        if (Build.VERSION.SDK_INT > 19) {
            a(view, transition, 200 /* duration */);
        }
    }

    @TargetApi(19)
    private static void a(
            ViewGroup view, Transition transition, int duration) {
        // The interpolator eases in and out over duration milliseconds, and beginDelayedTransition
        // animates the next layout change inside view.
        transition.setDuration(duration);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        TransitionManager.beginDelayedTransition(view, transition);
    }

    public static void a(TextView textView, boolean isBold, int sizeSp) {
        Typeface typeface = null;
        if (isBold) {
            // From Lollipop the bold case uses a font family looked up by name with NORMAL style;
            // older versions use sans-serif with BOLD.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                typeface = Typeface.create(StringDecoder.decryptString(""), Typeface.NORMAL);
            } else {
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            }
        } else {
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        textView.setTypeface(typeface);
        // Size is given in sp, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public static void a(View... views) {
        for (View view : views) {
            b(view);
        }
    }

    /**
     * Null views and views without a parent are skipped; the parent is cast to ViewGroup before
     * removal.
     */
    public static void b(View view) {
        if (view == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public static void c(View v) {
        ViewParent parent = v.getParent();
        // Only a ViewGroup parent can host the transition, and the instanceof test also rejects a
        // null parent.
        if (parent != null && parent instanceof ViewGroup) {
            a((ViewGroup) parent);
        }
    }
}
