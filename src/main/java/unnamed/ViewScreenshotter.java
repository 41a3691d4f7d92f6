/*
 * Draws a view into a reusable RGB_565 bitmap scaled to the screen width. It keeps one buffer for
 * each orientation and for whether the view fills the screen height between BookPresenter's top
 * and bottom offsets. capture sizes the chosen buffer, computes an offset, writes a page offset to
 * BookPresenter's static field and draws the scrolled view. getBitmap returns the buffer that
 * matches the current state, falling back to another buffer when that one was never created.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 根据传入的视图生成Bitmap对象
 */
public final class ViewScreenshotter {

    private static final String TAG = StringDecoder.decryptString("");
    /**
     * Static flag that every capture sets to true; nothing here resets it.
     */
    public static boolean capturing = false;
    /**
     * Offset in scaled bitmap pixels: the scaled top offset for full-height views, plus 20dp in
     * landscape.
     */
    public int leftOffset;
    private Context context;
    private View view;
    private ScreenshotBuffer portraitBuffer;
    private ScreenshotBuffer landscapeBuffer;
    private ScreenshotBuffer portraitHeaderBuffer;
    private ScreenshotBuffer landscapeHeaderBuffer;

    public ViewScreenshotter(Context context, View view) {
        this.context = context;
        this.view = view;
        portraitBuffer = null;
        landscapeBuffer = null;
        portraitHeaderBuffer = null;
        landscapeHeaderBuffer = null;
    }

    private boolean isFullHeight() {
        return view.getHeight() >= BookPresenter.screenHeight - BookPresenter.topOffset - BookPresenter.bottomOffset;
    }

    public final void capture() {
        ScreenshotBuffer buffer = null;
        if (view == null) {
            return;
        }
        int height = view.getHeight();
        // Returns before sizing anything, because a zero-height bitmap would be rejected by
        // createBitmap.
        if (height == 0) {
            return;
        }
        float scale;
        // Orientation 1 is portrait; every other value takes the landscape branch.
        if (context.getResources().getConfiguration().orientation == 1) {
            if (isFullHeight()) {
                if (portraitHeaderBuffer == null) {
                    portraitHeaderBuffer = new ScreenshotBuffer();
                }
                portraitHeaderBuffer.width = BookPresenter.screenWidth;
                // The scale fits the view's width to the screen. Screen width 1080 and view width
                // 720 give 1.5; a height of 1000 then becomes 1500, a topOffset of 60 gives a
                // leftOffset of 90, and pageOffset becomes 1410.
                scale = (float) portraitHeaderBuffer.width / view.getWidth();
                leftOffset = (int) (BookPresenter.topOffset * scale);
                portraitHeaderBuffer.height = (int) (height * scale);
                BookPresenter.pageOffset = portraitHeaderBuffer.height - leftOffset;
                buffer = portraitHeaderBuffer;
            } else {
                if (portraitBuffer == null) {
                    portraitBuffer = new ScreenshotBuffer();
                }
                portraitBuffer.width = BookPresenter.screenWidth;
                scale = (float) portraitBuffer.width / view.getWidth();
                leftOffset = 0;
                portraitBuffer.height = (int) (height * scale);
                BookPresenter.pageOffset = portraitBuffer.height;
                buffer = portraitBuffer;
            }
        } else {
            if (isFullHeight()) {
                if (landscapeHeaderBuffer == null) {
                    landscapeHeaderBuffer = new ScreenshotBuffer();
                }
                landscapeHeaderBuffer.width = BookPresenter.screenWidth;
                scale = (float) landscapeHeaderBuffer.width / view.getWidth();
                // Landscape adds 20dp, converted to pixels, on top of the scaled top offset.
                leftOffset = (int) (BookPresenter.topOffset * scale) + DialogManager.dp2px(context, 20f);
                landscapeHeaderBuffer.height = (int) (height * scale);
                BookPresenter.pageOffset = landscapeHeaderBuffer.height - leftOffset;
                buffer = landscapeHeaderBuffer;
            } else {
                if (landscapeBuffer == null) {
                    landscapeBuffer = new ScreenshotBuffer();
                }
                landscapeBuffer.width = BookPresenter.screenWidth;
                scale = (float) landscapeBuffer.width / view.getWidth();
                landscapeBuffer.height = (int) (height * scale);
                leftOffset = DialogManager.dp2px(context, 20F);
                BookPresenter.pageOffset = landscapeBuffer.height - leftOffset;
                buffer = landscapeBuffer;
            }
        }
        if (buffer == null) {
            return;
        }

        Canvas canvas = null;
        Bitmap bitmap = null;

        if (buffer == null) {
            bitmap = null;
        } else {
            // The bitmap is reallocated only when the target size changes, so repeated captures at
            // one size reuse it.
            if (buffer.bitmap == null || buffer.bitmap.getWidth() != buffer.width || buffer.bitmap.getHeight() != buffer.height) {
                buffer.bitmap = Bitmap.createBitmap(buffer.width, buffer.height, Bitmap.Config.RGB_565);
                buffer.bitmap.eraseColor(0xFFFFFFFF);
            }
            bitmap = buffer.bitmap;
        }
        // RGB_565 has no alpha, so each capture fills the bitmap with opaque white to clear the
        // previous frame wherever the view draws nothing.
        bitmap.eraseColor(0xFFFFFFFF);
        scale = (float) buffer.width / view.getWidth();
        canvas = new Canvas(bitmap);
        int scrollX = view.getScrollX();
        int scrollY = view.getScrollY();
        int count = canvas.save(); //保存状态方便还原
        // Translating by the negated scroll and then scaling about the scroll point puts the
        // content at (scrollX, scrollY) on the bitmap origin. With scrollY 200 and scale 1.5,
        // content at y 300 maps to 150.
        canvas.translate(-scrollX, -scrollY);
        canvas.scale(scale, scale, scrollX, scrollY);
        capturing = true;
        view.draw(canvas);
        canvas.restoreToCount(count);
        canvas.setBitmap(null);
    }

    /**
     * Prefers the buffer that matches the current orientation and height. In portrait, a missing
     * portrait buffer falls back to the landscape buffers, and the reverse in landscape. It
     * returns null when none of the checked buffers exists.
     */
    public final Bitmap getBitmap() {
        if (context.getResources().getConfiguration().orientation == 1) {
            if (isFullHeight() && portraitHeaderBuffer != null) {
                return portraitHeaderBuffer.bitmap;
            }
            if (portraitBuffer != null) {
                return portraitBuffer.bitmap;
            }
            if (portraitBuffer == null && landscapeBuffer != null) {
                return landscapeBuffer.bitmap;
            }
            if (portraitBuffer == null && landscapeHeaderBuffer != null) {
                return landscapeHeaderBuffer.bitmap;
            }
        } else {
            if (isFullHeight() && landscapeHeaderBuffer != null) {
                return landscapeHeaderBuffer.bitmap;
            }
            if (landscapeBuffer != null) {
                return landscapeBuffer.bitmap;
            }
            if (landscapeBuffer == null && portraitBuffer != null) {
                return portraitBuffer.bitmap;
            }
            if (landscapeBuffer == null && portraitHeaderBuffer != null) {
                return portraitHeaderBuffer.bitmap;
            }
        }
        return null;
    }

    /**
     * Holds a target size and the bitmap last allocated for it; width and height are set before
     * each capture and compared with the bitmap's size.
     */
    public final class ScreenshotBuffer {
        public Bitmap bitmap;
        public int width;
        public int height;
    }
}
