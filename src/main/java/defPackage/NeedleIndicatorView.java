/*
 * A square view that hands its drawing to an IndicatorAnimator and starts or stops it with the
 * view's lifecycle. The animator is created only when the jump attribute is 13, its default;
 * otherwise nothing is drawn. Window attach and the first layout after construction or after a
 * stop start the animator. Detach, or this view itself stopping being visible, stops it and rearms
 * the first-layout start.
 */
package defPackage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.IndicatorAnimator;
import unnamed.IndicatorController;
import unnamed.R;
import unnamed.NeedleJumpAnimator;

public class NeedleIndicatorView extends View {
    /**
     * A field initializer runs after the super constructor, so getContext() is already set here.
     */
    private IndicatorController controller = IndicatorController.getInstance(getContext());
    int indicatorColor;
    private boolean hasLaidOut;
    int jumpCount;
    Paint paint;
    IndicatorAnimator needle;

    public NeedleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.JumpUGetNeedleView);
        // Defaults to 13 when the attribute is absent, which is the only value that creates an
        // animator below.
        this.jumpCount = ta.getInt(R.styleable.JumpUGetNeedleView_indicator_g3_jump, 13);
        this.indicatorColor = ta.getColor(R.styleable.JumpUGetNeedleView_indicator_g3_color, -1);
        // recycle returns the TypedArray to the framework, so it must come after the last read.
        ta.recycle();

        this.paint = new Paint(1);
        this.paint.setColor(this.indicatorColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);

        if (this.jumpCount == 13) {
            this.needle = new NeedleJumpAnimator();
        }
        if (this.needle != null) {
            // A WeakReference, so the animator does not keep this view from being collected.
            this.needle.targetView = new WeakReference<>(this);
        }
    }

    

    /**
     * No invalidate is requested here, so the new color appears on the next draw.
     */
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        this.paint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(getIndicatorSize(), widthMeasureSpec),
                measureSize(getIndicatorSize(), heightMeasureSpec));
    }

    /**
     * One mode takes the spec size outright, the other caps the default at the spec size, and any
     * other mode keeps the default. For example, a default of 90 with a cap of 60 gives 60.
     */
    private static int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == 1073741824) {
            result = specSize;
        } else if (specMode == Integer.MIN_VALUE) {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.needle != null) {
            this.needle.draw(canvas, this.paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // hasLaidOut limits this start to the first layout after construction or after a stop, not
        // to every relayout.
        if (!this.hasLaidOut) {
            this.hasLaidOut = true;
            startNeedle();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view's own visibility counts; a change reported for another view does not stop
        // the needle here.
        if (changedView == this && visibility != View.VISIBLE) {
            stopNeedle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopNeedle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startNeedle();
    }

    private void startNeedle() {
        if (this.needle != null) {
            this.needle.start();
        }
    }

    private void stopNeedle() {
        // Clearing the flag lets the next onLayout start the needle again.
        this.hasLaidOut = false;
        if (this.needle != null) {
            this.needle.stop();
        }
    }

    private int getIndicatorSize() {
        // Density times 45, truncated. For example, density 1.5 gives 67 px and density 3 gives
        // 135.
        return (int) (getContext().getResources().getDisplayMetrics().density * 45);
    }

}
