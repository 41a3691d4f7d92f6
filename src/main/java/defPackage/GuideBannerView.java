/*
 * Shows a fixed banner image scaled to the view's width and paints a title, plus an optional
 * summary beneath it, over the image. The constructor records the drawable's intrinsic size and
 * the two text sizes, and onMeasure derives the height from that aspect ratio. onSizeChanged calls
 * layoutText to build the text layouts for the new size, and draw paints them after the image.
 * Assigning title or summary does not lay the text out again by itself, so layoutText must be
 * called after changing them.
 */
package defPackage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.R;
import unnamed.TextLayoutHelper;

public class GuideBannerView extends ImageView {

    private int imageWidth;
    private int imageHeight;

    private float titleSize;
    private float summarySize;

    public String title;
    public String summary;

    private float textX;
    private float textY;
    private float summaryY;

    private Layout titleLayout;
    private Layout summaryLayout;

    public GuideBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.nox_guide_banner);
        Drawable drawable = getDrawable();

        this.imageWidth = drawable.getIntrinsicWidth();
        this.imageHeight = drawable.getIntrinsicHeight();
        this.titleSize = getResources().getDimension(R.dimen.nox_guide_title_size);
        this.summarySize = getResources().getDimension(R.dimen.nox_guide_summary_size);
    }

    private static Layout buildLayout(CharSequence text, float textSize, int width) {
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(-16777216);
        textPaint.setTextSize(textSize);

        return TextLayoutHelper.createLayout(text, textPaint, width);
    }

    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        layoutText();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Multiplying before dividing keeps the integer ratio: a 656 px width with a 328 by 158
        // image gives 158 * 656 / 328 = 316.
        int height = this.imageHeight * width / this.imageWidth;

        setMeasuredDimension(width, height);
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (titleLayout == null) return;

        canvas.translate(textX, textY);
        titleLayout.draw(canvas);

        // A zero summaryY means no summary layout was built. The canvas already sits at the
        // title's origin, so the second translate moves down by summaryY minus textY.
        if (summaryY != 0.0) {
            canvas.translate(0.0F, summaryY - textY);
            summaryLayout.draw(canvas);
        }
    }

    public final void layoutText() {
        int width = getWidth();
        int height = getHeight();

        // Before the first size pass, or with no title, nothing is built and draw skips the text.
        if ((width <= 0) || (height <= 0) || (title == null)) return;

        boolean hasSummary = !TextUtils.isEmpty(summary);
        // Text placement is proportional to the banner image (328 wide, 158 high)
        textX = (24.5F * width / 328.0F);
        float rightMargin = 84.5F * width / 328.0F;
        if (hasSummary) {
            textY = (0.35949367F * height);
        } else {
            textY = (0.43037975F * height);
        }
        // For a width of 656, textX is 49 and the right margin is 169, which leaves 438 px for
        // both text blocks.
        int blockWidth = (int) (width - textX - rightMargin);
        titleLayout = buildLayout(title, titleSize, blockWidth);
        if (hasSummary) {
            float summaryGap = 4.0F * height / 158.0F;
            summaryY = (textY + titleLayout.getHeight() + summaryGap);
            summaryLayout = buildLayout(summary, summarySize, blockWidth);
        }
        invalidate();
    }
}
