/*
 * ImageView that clips its drawing to a shape with rounded top corners and square bottom corners.
 * onSizeChanged rebuilds the clip path for each new size, and onDraw applies that path before
 * drawing. The constructor renders the view on a software layer.
 */
package defPackage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundedTopImageView extends ImageView {

    private Path clipPath;

    private RoundedTopImageView(Context context, AttributeSet attrs, byte b) {
        super(context, attrs, 0);
        clipPath = new Path();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public RoundedTopImageView(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Setting a bitmap also makes the view visible, so it can be hidden until an image
        // arrives.
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The corner radius is 2 dp rounded to whole pixels. For example, density 3.0 gives
        // (int)(6.0 + 0.5) = 6 px.
        int r =  (int) (2 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        clipPath.reset();
        // The path starts bottom-left and goes up the left edge. It arcs the top-left corner
        // (start 180°, sweep 90°), runs along the top, and arcs the top-right corner (start -90°,
        // sweep 90°). It then goes down the right edge and closes along the bottom.
        clipPath.moveTo(0, h);
        clipPath.lineTo(0, h - r);
        clipPath.arcTo(new RectF(0, 0, r * 2, r * 2), 180, 90, false);
        clipPath.lineTo(w - r, 0);
        clipPath.arcTo(new RectF(w - r * 2, 0, w, r * 2), -90, 90, false);
        clipPath.lineTo(w, h);
        clipPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.clipPath(clipPath);
        // Exceptions thrown while drawing are swallowed, so a failed draw leaves the clipped area
        // without an image instead of propagating.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }
}
