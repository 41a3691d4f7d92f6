// Stand-in for the Facebook Audience Network SDK's bitmap helpers: BitmapFactory decoding, transparent built-in images.
package com.facebook.ads.internal.w.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class c {
    public static Bitmap a(b image) {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap a(String path, int width, int height) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap a(InputStream stream, int width, int height) {
        return BitmapFactory.decodeStream(stream);
    }
}
