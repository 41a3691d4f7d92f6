// Stand-in for the Facebook Audience Network SDK's view coverage measure: a view in the tree counts as fully visible.
package com.facebook.ads.internal.x;

import android.view.View;

public class d {
    /** Visible share (0..1) of the view inside the content view. */
    public static float a(View contentView, View view) {
        return 1f;
    }
}
