// Stand-in for the Facebook Audience Network SDK's built-in icon bitmaps: plain transparent bitmaps.
package com.facebook.ads.internal.util.assets;

import android.graphics.Bitmap;

public class AssetBitmaps {
    public static Bitmap getBitmap(AssetIcon icon) {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
