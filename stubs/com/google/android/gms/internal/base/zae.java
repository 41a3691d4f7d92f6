// Stand-in for Google Play services' internal drawable zae: an empty drawable made from its constant state.
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class zae extends Drawable {
    private final Drawable.ConstantState state;

    public zae(Drawable.ConstantState state) {
        this.state = state;
    }

    @Override
    public Drawable.ConstantState getConstantState() { return state; }
    @Override
    public void draw(Canvas canvas) {}
    @Override
    public void setAlpha(int alpha) {}
    @Override
    public void setColorFilter(ColorFilter colorFilter) {}
    @Override
    public int getOpacity() { return PixelFormat.TRANSPARENT; }
}
