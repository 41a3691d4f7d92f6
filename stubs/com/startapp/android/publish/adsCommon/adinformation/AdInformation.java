// Stand-in for the StartApp SDK's "ad information" icon: a plain small view added to the ad's layout.
package com.startapp.android.publish.adsCommon.adinformation;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.android.publish.common.model.AdPreferences;

public class AdInformation {
    public enum Style { STANDARD }

    private final View view;

    public AdInformation(Context context, Style style, AdPreferences.Placement placement, AdInformationConfig config) {
        view = new View(context);
    }

    public void attach(RelativeLayout layout) {
        layout.addView(view, new RelativeLayout.LayoutParams(1, 1));
    }

    public View getView() {
        return view;
    }

    public boolean isShown() {
        return false;
    }

    public void dismiss() {
    }
}
