/*
 * Draws an animated indicator that an IndicatorAnimator paints with a shared fill Paint, in a view
 * that defaults to 45 dp on each side. The styled attributes choose the indicator type and color.
 * Only type 13, also the default, gets a NeedleJumpAnimator, and any other type leaves the
 * animator null so nothing is drawn. The animation starts on attach, on the first layout and when
 * the view itself becomes visible. It stops on detach or when the view is hidden, and stopping
 * clears laidOut so the next layout starts it again.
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
import unnamed.NeedleJumpAnimator;
import unnamed.R;

public class JumpClickView extends View {


    public JumpClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.JumpClickSignView);

        this.indicatorType = typedArray.getInt(R.styleable.JumpClickSignView_jump_indicator, 13);
        this.indicatorColor = typedArray.getColor(R.styleable.JumpClickSignView_jump_indicator_color, -1);
        typedArray.recycle();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(indicatorColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);

        if (this.indicatorType == 13) this.animator = new NeedleJumpAnimator();
        // The animator holds the view only weakly, so a running animator does not keep a detached
        // view from being collected.
        if (this.animator != null) this.animator.targetView = new WeakReference(this);

    }

    private IndicatorController helper = IndicatorController.getInstance(getContext());
    private boolean laidOut;
    IndicatorAnimator animator;
    int indicatorType;
    int indicatorColor;


    Paint paint;


    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        // The paint is updated but no redraw is requested, so the new color shows on the next
        // draw.
        this.paint.setColor(color);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        startAnimation();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopAnimation();
    }

    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);

        // Only changes to this view's own visibility count here; a change on an ancestor arrives
        // with a different view and is ignored.
        if ((view == this) && (visibility != View.VISIBLE)) stopAnimation();
        if ((view == this) && (visibility == View.VISIBLE)) startAnimation();

    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!this.laidOut) {
            this.laidOut = true;
            startAnimation();
        }
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(getDefaultSize(), widthMeasureSpec), measureSize(getDefaultSize(), heightMeasureSpec));
    }

    private static int measureSize(int defaultSize, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        // 1073741824 and -2147483648 are the values of MeasureSpec.EXACTLY and AT_MOST. An exact
        // spec takes the given size, an at-most spec caps the default, and an unspecified spec
        // keeps the default. At density 2 the default is 90 px, so AT_MOST 60 yields 60.
        if (mode == 1073741824) {
            defaultSize = size;
        }
        if (mode == -2147483648) defaultSize = Math.min(defaultSize, size);

        return defaultSize;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.animator == null) {
            return;

        }
        this.animator.draw(canvas, this.paint);
    }


    private void startAnimation() {
        if (this.animator != null) this.animator.start();
    }

    private void stopAnimation() {
        this.laidOut = false;
        if (this.animator != null) this.animator.stop();
    }

    private int getDefaultSize() {
        return (int) (45 * getContext().getResources().getDisplayMetrics().density);
    }


}
