package defPackage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 自定义 带下划线的 EditText
 */
public class UnderlineEditText extends EditText {
    /**
     * Paint Brush 画笔
     */
    private Paint underlinePaint = new Paint();

    /**
     * Instantiates a new Underline edit text.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public UnderlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        underlinePaint.setStyle(Paint.Style.STROKE);
        underlinePaint.setColor(Color.BLUE);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, this.underlinePaint);
    }
}
