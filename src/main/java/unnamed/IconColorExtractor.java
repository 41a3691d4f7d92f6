/*
 * Samples the icon's bitmap on a grid, averages the opaque samples into one colour and returns a
 * rounded background of it, with a Colors object that picks black or white text; null comes back
 * when there is nothing to sample.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Colours a call-to-action button in the average colour of an ad's icon, with a readable text colour. */
public final class IconColorExtractor {

    public static final class Colors {
        private final int background;

        Colors(int background) {
            this.background = background;
        }

        public int getTextColor() {
            // Weighted brightness in 0..1: yellow (255,255,0) gives 0.886, so black text; blue
            // (0,0,255) gives 0.114, so white text.
            double luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) / 255;
            return luminance > 0.6 ? Color.BLACK : Color.WHITE;
        }
    }

    public static final class Result {
        public Drawable background;
        public Colors colors;
    }

    public static Result extract(BitmapDrawable drawable, float density) {
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        long r = 0, g = 0, b = 0, n = 0;
        // The step is the shorter side over 16, at least 1: a 100×200 bitmap gets step 6, so 17×34
        // = 578 samples.
        int step = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 16);
        for (int x = 0; x < bitmap.getWidth(); x += step) {
            for (int y = 0; y < bitmap.getHeight(); y += step) {
                int c = bitmap.getPixel(x, y);
                // Mostly transparent pixels are skipped; if all are, n stays 0 and null is
                // returned.
                if (Color.alpha(c) < 128) {
                    continue;
                }
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        if (n == 0) {
            return null;
        }
        int color = Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // A radius of 4 dp, turned into pixels with the screen density.
        background.setCornerRadius(4 * density);
        Result result = new Result();
        result.background = background;
        result.colors = new Colors(color);
        return result;
    }
}
