// Stand-in for the StartApp SDK's visibility check: the share of the view's area on screen.
package com.startapp.android.publish.adsCommon.visibility;

import android.graphics.Rect;
import android.view.View;

public class VisibilityHelper {
    public boolean isVisible(View view, int percent) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long total = (long) view.getWidth() * view.getHeight();
        return total > 0 && 100L * rect.width() * rect.height() >= percent * total;
    }
}
