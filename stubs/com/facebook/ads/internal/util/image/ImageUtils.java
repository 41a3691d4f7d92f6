// Stand-in for the Facebook Audience Network SDK's ImageUtils: the built-in images are plain transparent bitmaps.
package com.facebook.ads.internal.util.image;

import android.graphics.Bitmap;

public class ImageUtils {
    public static Bitmap getBitmap(ImageType type) {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
