// Stand-in for the Facebook Audience Network SDK's AdIconView: a plain view for a native ad's icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.ads.internal.util.assets.AssetBitmaps;
import com.facebook.ads.internal.util.assets.AssetIcon;

public class AdIconView extends ImageView {
    public AdIconView(Context context) {
        super(context);
    }

    /** Shows the placeholder; no image is fetched. */
    public void load(String url, AssetIcon placeholder) {
        setImageBitmap(AssetBitmaps.getBitmap(placeholder));
    }
}
