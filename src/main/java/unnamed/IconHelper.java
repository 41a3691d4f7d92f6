/*
 * Draws a drawable resource into a new bitmap of the drawable's own size and recolours every drawn
 * pixel to one colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Draws a drawable into a bitmap in one colour, for views (notifications) that take only bitmaps. */
public final class IconHelper {
    public static Bitmap createIcon(Context context, int drawableRes, int color) {
        // mutate() keeps the colour filter below off other uses of the same drawable resource.
        Drawable drawable = context.getResources().getDrawable(drawableRes).mutate();
        // Drawables without an intrinsic size report -1, and the floor of 1 keeps createBitmap
        // from failing on a size below one.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.draw(canvas);
        return bitmap;
    }
}
