// Stand-in for the InMobi SDK's VisibilityChecker: reports which tracked views are on screen.
package com.inmobi.ads;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class VisibilityChecker {
    public interface VisibilityChangeListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    public VisibilityChangeListener changeListener;
    private final Map<View, Integer> views = new WeakHashMap<>();
    private boolean checking = true;

    public void addView(View view, Object token, int visibilityPercent) {
        views.put(view, visibilityPercent);
        check();
    }

    public void removeView(View view) {
        views.remove(view);
    }

    public void stopChecking() {
        checking = false;
    }

    public void resumeChecking() {
        checking = true;
        check();
    }

    public void destroy() {
        views.clear();
        changeListener = null;
    }

    private void check() {
        if (!checking || changeListener == null) {
            return;
        }
        List<View> visible = new ArrayList<>();
        List<View> invisible = new ArrayList<>();
        for (Map.Entry<View, Integer> entry : views.entrySet()) {
            (isVisible(entry.getKey(), entry.getValue()) ? visible : invisible).add(entry.getKey());
        }
        changeListener.onVisibilityChanged(visible, invisible);
    }

    private static boolean isVisible(View view, int percent) {
        Rect rect = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        return view.isShown() && area > 0 && view.getGlobalVisibleRect(rect)
                && 100L * rect.width() * rect.height() >= percent * area;
    }
}
