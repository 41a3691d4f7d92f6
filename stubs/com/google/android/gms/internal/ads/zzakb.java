// Stand-in for Google Mobile Ads internal type zzakb: the ads log, written to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Writes each message to Log under the tag "Ads"; e() warns like c().
 */
public class zzakb {
    private static final String TAG = "Ads";
    public static boolean a() { return Log.isLoggable(TAG, Log.DEBUG); }
    public static void a(String msg) { Log.d(TAG, msg); }
    public static void a(String msg, Throwable t) { Log.d(TAG, msg, t); }
    public static void b(String msg) { Log.e(TAG, msg); }
    public static void b(String msg, Throwable t) { Log.e(TAG, msg, t); }
    public static void c(String msg) { Log.w(TAG, msg); }
    public static void c(String msg, Throwable t) { Log.w(TAG, msg, t); }
    public static void d(String msg) { Log.i(TAG, msg); }
    public static void d(String msg, Throwable t) { Log.i(TAG, msg, t); }
    public static void e(String msg) { Log.w(TAG, msg); }
}
