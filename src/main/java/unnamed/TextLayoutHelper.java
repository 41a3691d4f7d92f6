package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** Lays text out in lines of a given width, for views that draw their text themselves. */
public final class TextLayoutHelper {

    private TextLayoutHelper() {
    }

    public static Layout createLayout(CharSequence text, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 0))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();
    }
}
