// Stand-in for the Facebook Audience Network SDK's debug overlay over a native ad; it draws nothing.
package com.facebook.ads.internal.view.c;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class c extends Drawable {
    private boolean shown;

    public void a(String adId) {
    }

    public void b(String packageName) {
    }

    public void a(com.facebook.ads.internal.x.a checker) {
    }

    /** Sets the impression check's delay and interval. */
    public void a(int delayMs, int intervalMs) {
    }

    /** Sets the ad's time to live. */
    public void a(long ttlMs) {
    }

    public boolean a() {
        return shown;
    }

    public void a(boolean shown) {
        this.shown = shown;
    }

    /** Stops updating. */
    public void b() {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
