/*
 * Draws a downward-pointing triangle whose side is half the view's smaller dimension, centred
 * across the view. Its top moves down as the inherited fraction grows, over a 400 ms cycle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** A needle (a triangle pointing down) that jumps up and down over the thing to tap. */
public final class NeedleJumpAnimator extends IndicatorAnimator {
    private final Path path = new Path();

    @Override
    protected long getDuration() {
        return 400L;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        View view = getView();
        // Nothing is drawn while the indicator has no view.
        if (view == null) {
            return;
        }
        float w = view.getWidth();
        float h = view.getHeight();
        float size = Math.min(w, h) / 2f;
        // For a view 200 wide and 100 high, size is 50. At fraction 1, top is 25 and the tip is at
        // 75, which is half of the free height.
        float top = (h - size) * fraction * 0.5f;
        path.reset();
        path.moveTo((w - size) / 2f, top);
        path.lineTo((w + size) / 2f, top);
        path.lineTo(w / 2f, top + size);
        path.close();
        canvas.drawPath(path, paint);
    }
}
