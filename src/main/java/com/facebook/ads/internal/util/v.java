/*
 * Time helpers: the current millisecond time comes from the injectable clock in static field a
 * when set, and from the system clock otherwise. The other methods format numbers as strings.
 */
package com.facebook.ads.internal.util;

import android.util.Log;

import java.util.Locale;

import unnamed.StringDecoder;

public class v {
    public static a a;

    public static long a() {
        return a != null ? a.a() : System.currentTimeMillis();
    }

    public static String a(double seconds) {
        try {
            return String.format(Locale.US, StringDecoder.decryptString(""), seconds);
        } catch (Exception e) {
            Log.e(
                    v.class.getSimpleName(),
                    StringDecoder.decryptString(""),
                    e);
            return StringDecoder.decryptString("");
        }
    }

    public static String a(long l) {
        return Long.toString(l);
    }

    @Deprecated
    public static String b(long millis) {
        // Converts milliseconds to fractional seconds before formatting: 1500 becomes 1.5.
        return a(millis / 1000.0d);
    }

    public interface a {
        public long a();
    }
}
