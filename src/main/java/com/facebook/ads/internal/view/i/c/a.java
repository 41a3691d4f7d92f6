/*
 * Builds a small rounded, semi-transparent black label with an icon and a single-line text, and
 * wraps it in an outer view whose only child it is. The first ACTION_DOWN on the label widens it
 * over 300 ms by the measured width of its text so the text comes into view, and sets the flag
 * g_3. While g_3 is true, an ACTION_DOWN instead opens the stored url with the stored click data
 * through g.a, but only if the url is not empty. The private collapse method runs the opposite
 * width animation and clears g_3 when it ends, so the next touch expands the label again.
 */
package com.facebook.ads.internal.view.i.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.util.x;
import com.facebook.ads.internal.w.e.g;

import unnamed.StringDecoder;

/**
 * Holds one a_2 label and adds it as a child; the label text comes from StringDecoder.decode, not
 * from a constructor parameter.
 */
public class a extends com.facebook.ads.internal.view.i.a.c {

    private final a_2 a_4;

    /**
     * borderRadii must have at least four entries, each a corner radius in dp.
     */
    public a(Context context, String url, String clickData, float[] borderRadii) {
        super(context);

        a_4 = new a_2(context, StringDecoder.decode(""), url, borderRadii, clickData);
        addView(a_4);
    }
    public static class a_2 extends RelativeLayout {
        /**
         * Set when expansion starts, not when it ends, so a second touch during the expand
         * animation already takes the open-url branch.
         */
        boolean g_3 = false;
        final String a_3;
        private final String b_3;
        private final String c_3;
        /**
         * Display metrics used for every dp-to-pixel conversion in this class.
         */
        final DisplayMetrics d;
        private ImageView e;
        TextView f;

        public a_2(Context context, String text, String url, float[] borderRadii, final String clickData) {
            super(context);
            this.a_3 = text;
            this.b_3 = url;
            this.c_3 = clickData;
            this.d = context.getResources().getDisplayMetrics();

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.BLACK);
            // An alpha of 178 out of 255 gives about 70% opacity.
            drawable.setAlpha(178);
            // setCornerRadii takes an x and a y radius for each corner, which is why each dp value
            // is listed twice; for example, 4 dp at density 2 gives 8 px for both.
            drawable.setCornerRadii(new float[] {
                    borderRadii[0] * this.d.density,
                    borderRadii[0] * this.d.density,
                    borderRadii[1] * this.d.density,
                    borderRadii[1] * this.d.density,
                    borderRadii[2] * this.d.density,
                    borderRadii[2] * this.d.density,
                    borderRadii[3] * this.d.density,
                    borderRadii[3] * this.d.density,
                    });

            x.a(this, drawable);

            this.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN is consumed; every other action returns false and passes
                    // through. A down event with an empty or null url is still consumed and does
                    // nothing.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (g_3) {
                            if (!TextUtils.isEmpty(b_3))
                                g.a(new g(), getContext(), Uri.parse(b_3), c_3);
                        } else {
                            // First touch widens the label to reveal its text
                            Paint paint = new Paint();
                            paint.setTextSize(f.getTextSize());
                            // The growth is the text width plus 4 dp of padding; for example, 50
                            // px of text at density 2 gives 50 + 8 = 58 px.
                            int textWidth = Math.round(paint.measureText(a_3) + d.density *
                                    4);

                            final int initial = getWidth();
                            // The target is the current width plus the text width; for example, 40
                            // + 58 = 98 px.
                            final int endWidth = textWidth + initial;
                            g_3 = true;
                            Animation animation = new Animation() {
                                @Override
                                protected void applyTransformation(float interpolatedTime,
                                        Transformation t) {
                                    ViewGroup.LayoutParams lp = getLayoutParams();
                                    // The width is interpolated linearly; at interpolatedTime 0.5,
                                    // going from 40 to 98 gives 69 px.
                                    lp.width = (int) (initial + interpolatedTime * (endWidth -
                                            initial));
                                    // The text view gets only the width the label has gained so
                                    // far, 29 px at the halfway point, so its text stays clipped
                                    // until the animation ends.
                                    f.getLayoutParams().width = lp.width - initial;
                                    requestLayout();
                                }
                            };
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) { }
                                @Override
                                public void onAnimationRepeat(Animation animation) { }
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    ViewGroup.LayoutParams lp = getLayoutParams();
                                    // Once the animation ends, the label width goes back to
                                    // WRAP_CONTENT. The text view keeps the last explicit width it
                                    // was given.
                                    lp.width = LayoutParams.WRAP_CONTENT;
                                    requestLayout();
                                }
                            });
                            animation.setDuration(300);
                            // setFillAfter keeps the last transformation applied after the
                            // animation finishes.
                            animation.setFillAfter(true);
                            startAnimation(animation);
                        }
                        return true;
                    }
                    return false;
                }

            });
            Context viewContext = getContext();
            e = new ImageView(viewContext);
            e.setImageBitmap(com.facebook.ads.internal.w.c.c.a(com.facebook.ads.internal.w.c.b.e));
            addView(e);

            // The icon is a 16 dp square, vertically centred against the left edge with a 4 dp
            // left margin.
            LayoutParams iconlp = new LayoutParams(Math.round(16 * d.density), Math.round(16 *
                    d.density));
            iconlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconlp.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
            iconlp.setMargins(Math.round(4 * d.density), Math.round(2 * d.density), Math.round
                    (2 * d.density), Math.round(2 * d.density));
            e.setLayoutParams(iconlp);

            f = new TextView(getContext());
            addView(f);

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A width of 0 hides the text until expansion sets it. The 20 dp left margin equals
            // the icon's 4 dp margin plus its 16 dp width, so the text starts right after the
            // icon.
            lp.width = 0;
            lp.leftMargin = (int) (20 * d.density);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
            f.setLayoutParams(lp);
            f.setSingleLine();
            f.setText(a_3);
            f.setTextSize(10f);
            f.setTextColor(0xFFBDC1C9);

            // The minimum size keeps the collapsed label big enough to show the icon while the
            // text width is 0.
            setMinimumWidth(Math.round(d.density * 20));
            setMinimumHeight(Math.round(d.density * 18));
        }

        // Shrinks the label back by the width of its text
        private void collapse() {
            Paint paint = new Paint();
            paint.setTextSize(f.getTextSize());
            int textWidth = Math.round(paint.measureText(a_3) + d.density * 4);

            final int initial = getWidth();
            final int endWidth = initial - textWidth;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.width = (int) (initial + interpolatedTime * (endWidth - initial));
                    requestLayout();
                }
            };
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationRepeat(Animation animation) { }
                @Override
                public void onAnimationEnd(Animation animation) {
                    g_3 = false;
                }
            });
            animation.setDuration(300);
            animation.setFillAfter(true);
            startAnimation(animation);
        }
    }
}
