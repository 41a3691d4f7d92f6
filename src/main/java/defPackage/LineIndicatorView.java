package defPackage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The line under the tab pages marking which of {@link #count} pages is in view, or the scroll progress. */
public class LineIndicatorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int position;
    public int count;
    public boolean dirty;
    private float progress;

    public LineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Places the segment at that fraction (0..1) of the way across {@code count} pages. */
    public void setProgress(float progress, int count) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        this.count = count;
        this.dirty = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float segment = (float) getWidth() / count;
        float left = dirty ? progress * (getWidth() - segment) : position * segment;
        canvas.drawRect(left, 0, left + segment, getHeight(), paint);
    }
}
