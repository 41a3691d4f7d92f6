/*
 * Reads system properties under a fixed key prefix, but only when a one-time check of another
 * system property matches a fixed value. The check result is cached in two static fields behind
 * the class lock, so later calls skip the property read.
 */
package com.facebook.ads.internal.util;

import android.text.TextUtils;

import unnamed.StringDecoder;

public class a {

    private static boolean b = false;
    private static boolean a = false;

    public static synchronized String a(String key) {
        if (!a()) {
            return null;
        }

        return System.getProperty(StringDecoder.decryptString("") + key);
    }

    public static synchronized boolean a() {
        if (!b) {
            a = StringDecoder.decryptString("").equals(System.getProperty(StringDecoder.decryptString("")));
            b = true;
        }

        return a;
    }

    public static synchronized boolean b(String key) {
        return !TextUtils.isEmpty(a(key));
    }
}
