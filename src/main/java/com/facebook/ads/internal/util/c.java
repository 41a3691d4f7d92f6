/*
 * Two static helpers: one tries to load a class by name and swallows any failure, and the other
 * writes a debug log line with a fixed suffix only when the context is in test mode.
 */
package com.facebook.ads.internal.util;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.settings.AdInternalSettings;

import unnamed.StringDecoder;

public class c {

    public static void a() {
        try {
            Class.forName(StringDecoder.decryptString(""));
        } catch (Throwable e) {
            //ignore
        }
    }

    public static void a(Context context, String message) {
        if (AdInternalSettings.isTestMode(context)) {
            Log.d(StringDecoder.decryptString(""), message + StringDecoder.decryptString(""));
        }
    }
}
