// Stand-in for the Facebook Audience Network SDK's AdOptionsView: a plain view for the ad-options mark.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context) {
        super(context);
    }
}
