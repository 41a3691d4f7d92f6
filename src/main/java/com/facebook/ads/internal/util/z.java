/*
 * Boolean checks: whether the keyguard currently restricts input, and two tests that compare
 * values under fixed keys of a string map with fixed strings. Null or empty maps log a verbose
 * message and yield false.
 */
package com.facebook.ads.internal.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import unnamed.StringDecoder;

public class z {

    private static final String a = "";

    public static boolean a(Context context) {
        final String key = StringDecoder.decryptString("");
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(key);
        // A missing keyguard service counts as not locked.
        return (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode());
    }

    public static boolean a(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            Log.v(a, StringDecoder.decryptString(""));
            return false;
        }

        String firstParam = params.get(StringDecoder.decryptString(""));
        String secondParam = params.get(StringDecoder.decryptString(""));
        String thirdParam = params.get(StringDecoder.decryptString(""));
        // All three values must be present and equal their expected strings; any missing key fails
        // the test.
        return (firstParam != null
                && firstParam.equals(StringDecoder.decryptString(""))
                && secondParam != null
                && secondParam.equals(StringDecoder.decryptString(""))
                && thirdParam != null
                && thirdParam.equals(StringDecoder.decryptString("")));
    }

    public static boolean b(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            Log.v(a, StringDecoder.decryptString(""));
            return false;
        }

        String firstParam = params.get(StringDecoder.decryptString(""));
        String secondParam = params.get(StringDecoder.decryptString(""));

        // Either of the first two keys holding its listed value vetoes the result before the third
        // is read.
        if ((firstParam != null && firstParam.equals(StringDecoder.decryptString("")))
                || (secondParam != null && secondParam.equals(StringDecoder.decryptString(""))))
            return false;

        String thirdParam = params.get(StringDecoder.decryptString(""));
        // Otherwise the answer rests on the third key alone, and an absent value means false.
        return thirdParam != null && thirdParam.equals(StringDecoder.decryptString(""));
    }
}
