package com.facebook.ads.internal.util;

import android.content.Context;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/** Keeps track of touch data related to the ad */
public class w {
    private static final String a_3 = "";
    private boolean b;
    private int c = -1;
    private int d = -1;
    private int e = -1;
    private int f = -1;
    private long g = -1;
    private long i = -1;
    private long j_3 = -1;
    private int k = -1;
    private int l = -1;
    private int m = -1;
    private int n = -1;
    private float o = -1.0f;
    private float p = -1.0f;

    private View r;
    private int h = -1;
    private float q = -1.0f;
    private View s;

    /** Marks the start of view in order to compute elapsed time */
    public void a() {
        g = System.currentTimeMillis();
    }

    /**
     * Records an onTouch event Keeps record of the view's dimensions, down (ACTION_DOWN) and up
     * (ACTION_UP/ACTION_CANCEL) event. Use this method for multiple onTouch events
     *
     * @param motionEvent Motion event
     * @param adView The definitive view for which onTouch is being called
     * @param subView A view contained within adView
     */
    public void a(MotionEvent motionEvent, View adView, View subView) {
        if (!this.b) {
            this.b = true;
            final InputDevice inputDevice = motionEvent.getDevice();
            if (inputDevice != null) {
                // Dimensions are assumed to have similar pixel per unit across
                // their axes so they can be compared.
                final InputDevice.MotionRange motionRangeX =
                        inputDevice.getMotionRange(MotionEvent.AXIS_X);
                final InputDevice.MotionRange motionRangeY =
                        inputDevice.getMotionRange(MotionEvent.AXIS_Y);

                if (motionRangeX != null && motionRangeY != null) {
                    this.q = Math.min(motionRangeX.getRange(), motionRangeY.getRange());
                }
            }

            // Fall back to the view's measured size if no motion range was available
            if (this.q <= 0.0f) {
                this.q = Math.min(adView.getMeasuredWidth(), adView.getMeasuredHeight());
            }
        }

        int[] adViewLocation = new int[2];
        adView.getLocationInWindow(adViewLocation);

        int[] subViewLocation = new int[2];
        subView.getLocationInWindow(subViewLocation);

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.c = (int) (adViewLocation[0] / x.b);
                this.d = (int) (adViewLocation[1] / x.b);
                this.e = (int) (adView.getWidth() / x.b);
                this.f = (int) (adView.getHeight() / x.b);

                this.h = 1;
                this.i = System.currentTimeMillis();

                // Adds 0.5f to round and round up the following statement
                int cursorX =
                        (int) (motionEvent.getX() + 0.5f) + subViewLocation[0] - adViewLocation[0];
                int cursorY =
                        (int) (motionEvent.getY() + 0.5f) + subViewLocation[1] - adViewLocation[1];

                this.k = (int) (cursorX / x.b);
                this.l = (int) (cursorY / x.b);

                // Always updates pressure and size since DOWN actions
                // can occur after MOVE actions
                this.o = motionEvent.getPressure();
                this.p = motionEvent.getSize();
                this.r = subView;
                break;
            case MotionEvent.ACTION_MOVE:
                // Running averages of pressure and size over the samples so far
                this.o =
                        this.o - this.o / this.h;
                this.o += motionEvent.getPressure() / this.h;
                this.p = this.p - this.p / this.h;
                this.p += motionEvent.getSize() / this.h;
                this.h += 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.j_3 = System.currentTimeMillis();

                // Adds 0.5f to round and round up the following statement
                int upRelativeX =
                        (int) (motionEvent.getX() + 0.5f) + subViewLocation[0] - adViewLocation[0];
                int upRelativeY =
                        (int) (motionEvent.getY() + 0.5f) + subViewLocation[1] - adViewLocation[1];

                this.m = (int) (upRelativeX / x.b);
                this.n = (int) (upRelativeY / x.b);
                this.s = subView;
                break;
        }
    }

    /**
     * Checks whether the time elapsed since the start is below the configured limit
     *
     * @param context Context
     * @return A boolean to indicate whether the elapsed time does not pass the limit
     */
    public boolean a(Context context) {
        final int limit = com.facebook.ads.internal.r.a.d(context);
        return limit >= 0 && this.c() < limit;
    }

    /**
     * Checks if it has started
     *
     * @return A boolean to indicate whether it has started
     */
    public boolean b() {
        return this.g != -1;
    }

    /**
     * The total time from the start to the current time
     *
     * @return The total time from the start to the current time. -1 if it has not started
     */
    public long c() {
        return this.b() ? (System.currentTimeMillis() - this.g) : -1;
    }

    public boolean d() {
        return this.b;
    }

    /**
     * Converts the recorded MotionEvent data to a map. Subsequent calls will keep
     * returning the same information!
     *
     * @return A map of String-String pairs with the touch data, or null if no touch was recorded
     */
    public Map<String, String> e() {
        if (!this.b) {
            return null;
        }

        final String pressure = String.valueOf(this.o);
        final String area = String.valueOf(this.p * this.q / 2.0f);
        long duration =
                this.g > 0 && this.j_3 > this.g
                        ? this.j_3 - this.g
                        : -1;

        Map<String, String> touch = new HashMap<>();
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.c));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.d));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.e));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.f));
        touch.put(StringDecoder.decryptString(""), String.valueOf(duration));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.i));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.j_3));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.k));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.l));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.m));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.n));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.m));
        touch.put(StringDecoder.decryptString(""), String.valueOf(this.n));
        touch.put(StringDecoder.decryptString(""), pressure);
        touch.put(StringDecoder.decryptString(""), area);
        touch.put(StringDecoder.decryptString(""), area);

        j viewState = j.e;
        if (this.r != null && this.s != null) {
            if (this.r != this.s) {
                viewState = j.b;
            } else if (Build.VERSION.SDK_INT < 4) {
                viewState = j.c;
            } else {
                Object tagObject = this.r.getTag(j.p);
                if (tagObject == null) {
                    viewState = j.a;
                } else if (!(tagObject instanceof j)) {
                    viewState = j.d;
                } else {
                    viewState = (j) tagObject;
                }
            }
        }
        touch.put(StringDecoder.decryptString(""), String.valueOf(viewState.a()));

        return touch;
    }
}
