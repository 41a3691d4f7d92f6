// Stand-in for the InMobi SDK's native view factory: a plain view and layout parameters for each native asset.
package com.inmobi.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.rendering.RenderView;

public final class NativeViewFactory {
    private static NativeViewFactory instance;
    static int referenceWidth;

    public static int toPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    static synchronized NativeViewFactory getInstance(Context context) {
        if (instance == null) {
            instance = new NativeViewFactory();
        }
        return instance;
    }

    static void updateReferenceWidth(int width) {
        referenceWidth = width;
    }

    /** Readies views for a parsed ad ahead of use; the stand-in makes them when asked. */
    static void prepare(AdItemList model) {
    }

    View createView(Context context, NativeAsset asset, AdConfig config) {
        if (context == null) {
            return null;
        }
        if (asset instanceof VideoAd) {
            return new NativeVideoWrapper(context);
        }
        if (asset instanceof FullscreenAd) {
            return new NativeTimerView(context);
        }
        if (asset instanceof AdRequestTask) {
            return new RenderView(context);
        }
        if (asset instanceof AdGroup) {
            return new AdNativeView(context);
        }
        TextView text = new TextView(context);
        if (asset.value instanceof String) {
            text.setText((String) asset.value);
        }
        return text;
    }

    void recycleView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    static void applyStyle(View view, AdLayout layout) {
        if (layout != null) {
            view.setMinimumWidth(toPixels(layout.size.x));
            view.setMinimumHeight(toPixels(layout.size.y));
        }
    }

    static ViewGroup.LayoutParams createLayoutParams(NativeAsset asset, ViewGroup parent) {
        Point size = asset.layout == null ? new Point() : asset.layout.size;
        int width = size.x > 0 ? toPixels(size.x) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = size.y > 0 ? toPixels(size.y) : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }
        if (parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        }
        if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        }
        return new ViewGroup.MarginLayoutParams(width, height);
    }
}
