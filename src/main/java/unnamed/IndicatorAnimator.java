/*
 * Base for indicators drawn inside a view. start() runs a ValueAnimator that sweeps from 0 to 1
 * and back without end. Each value goes into the protected fraction field, and the target view is
 * asked to redraw. The subclass's draw() reads fraction to paint the current state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.lang.ref.WeakReference;

/** Drives an indicator drawn in a view with a repeating 0..1..0 animation; the subclass draws it. */
public abstract class IndicatorAnimator {
    /**
     * Held weakly so the indicator does not keep a removed view alive; once the view is gone,
     * updates still run but redraw nothing.
     */
    public WeakReference<View> targetView;
    protected float fraction;
    private ValueAnimator animator;

    protected abstract long getDuration();

    public abstract void draw(Canvas canvas, Paint paint);

    public void start() {
        // A second start() while running keeps the current animator instead of stacking another.
        if (animator != null && animator.isStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(getDuration());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                fraction = (Float) a.getAnimatedValue();
                View view = targetView == null ? null : targetView.get();
                if (view != null) {
                    view.postInvalidate();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            // Clearing the field lets a later start() build a fresh animator.
            animator = null;
        }
    }

    protected View getView() {
        return targetView == null ? null : targetView.get();
    }
}
