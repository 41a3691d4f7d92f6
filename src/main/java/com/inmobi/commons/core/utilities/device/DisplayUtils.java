/*
 * Reads the default display through the SDK context and reports its size in dp, a coded
 * orientation and a map of display strings. getScreenMetrics is the shared source: dpToPx and
 * pxToDp query it again on every call, and getDisplayInfo calls it twice. With no context, a
 * fallback of 0 by 0 at density 2.0 is used.
 */
package com.inmobi.commons.core.utilities.device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.inmobi.commons.android.SdkContext;
import unnamed.StringDecoder;

public class DisplayUtils {
    private static final String EMPTY = "";

    /**
     * Multiplies by density and rounds, so 10 dp at density 3.0 gives 30 px; with no context, 10
     * dp gives 20.
     */
    public static int dpToPx(int i) {
        return Math.round(((float) i) * getScreenMetrics().density);
    }

    public static ScreenSize getScreenMetrics() {
        Context context = SdkContext.getContext();
        if (context == null) {
            return new ScreenSize(0, 0, 2.0f);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decryptString(""))).getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // Pixel width and height are divided by density and rounded, so 1080 by 2340 pixels at
        // density 3.0 gives 360 by 780.
        return new ScreenSize(Math.round(((float) displayMetrics.widthPixels) / density), Math.round(((float) displayMetrics.heightPixels) / density), density);
    }

    public static int pxToDp(int i) {
        return Math.round(((float) i) / getScreenMetrics().density);
    }

    public static int getOrientation() {
        Context context = SdkContext.getContext();
        if (context == null) {
            return 1;
        }
        int rotation = ((WindowManager) context.getSystemService(StringDecoder.decryptString(""))).getDefaultDisplay().getRotation();
        // Combines the configured orientation (1 portrait, 2 landscape) with display rotation 0 to
        // 3. In portrait, rotation 1 or 2 gives 2 and any other rotation gives 1. In landscape,
        // rotation 0 or 1 gives 3 and any other rotation gives 4, so landscape at rotation 3 gives
        // 4. Any other orientation gives 1.
        switch (context.getResources().getConfiguration().orientation) {
            case 1:
                return (rotation == 1 || rotation == 2) ? 2 : 1;
            case 2:
                return (rotation == 0 || rotation == 1) ? 3 : 4;
            default:
                return 1;
        }
    }

    public static Map<String, String> getDisplayInfo() {
        Map<String, String> displayInfo = new HashMap();
        try {
            displayInfo.put(StringDecoder.decryptString(""), String.valueOf(DisplayUtils.getScreenMetrics().density));
            String sizeKey = StringDecoder.decryptString("");
            ScreenSize screenMetrics = DisplayUtils.getScreenMetrics();
            displayInfo.put(sizeKey, screenMetrics.width + StringDecoder.decryptString("") + screenMetrics.height);
            String resolutionKey = StringDecoder.decryptString("");
            Context context = SdkContext.getContext();
            String resolution;
            if (context == null) {
                resolution = StringDecoder.decryptString("");
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(StringDecoder.decryptString(""))).getDefaultDisplay().getMetrics(displayMetrics);
                // Unlike the size entry, this is in raw pixels, for example 1080 and 2340 instead
                // of 360 and 780.
                resolution = displayMetrics.widthPixels + StringDecoder.decryptString("") + displayMetrics.heightPixels;
            }
            displayInfo.put(resolutionKey, resolution);
            displayInfo.put(StringDecoder.decryptString(""), String.valueOf(DisplayUtils.getOrientation()));
            // Text size of a default TextView, in pixels. If this or any earlier step throws, the
            // catch leaves the map without the remaining entries.
            displayInfo.put(StringDecoder.decryptString(""), String.valueOf(new TextView(SdkContext.getContext()).getTextSize()));
        } catch (Exception e) {
            String message = StringDecoder.decryptString("") + e.getMessage();
        }
        return displayInfo;
    }
}
