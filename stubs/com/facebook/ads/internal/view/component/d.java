// Stand-in for the Facebook Audience Network SDK's native template footer: an icon and a call-to-action button.
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;

/**
 * Adds icon and options when non-null, then the button; other arguments are ignored.
 */
public class d extends LinearLayout {
    private final MediaView icon;
    private final Button callToAction;

    public d(Context context, com.facebook.ads.internal.t.e ad, com.facebook.ads.internal.t.j theme, MediaView icon,
             AdOptionsView options, boolean withMedia, int heightDp) {
        super(context);
        this.icon = icon;
        this.callToAction = new Button(context);
        if (icon != null) addView(icon);
        if (options != null) addView(options);
        addView(callToAction);
    }

    public View getIconView() {
        return icon;
    }

    public View getCallToActionView() {
        return callToAction;
    }
}
