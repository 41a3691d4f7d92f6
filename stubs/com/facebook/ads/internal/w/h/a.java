// Stand-in for the Facebook Audience Network SDK's error reporting entry points; it hands on to ErrorReporter.
package com.facebook.ads.internal.w.h;

import android.content.Context;

import com.facebook.ads.internal.errorreporting.ErrorReporter;

import java.util.Map;

public class a {
    /** Source of extra report fields and whether reporting is on. */
    public interface a_2 {
        Map<String, String> a();

        boolean b();
    }

    public static a_2 a_3;

    /** Reports an error once per code. */
    public static void a(Context context, String trigger, int code, Exception e) {
        ErrorReporter.reportOnce(context, trigger, code, e);
    }

    /** Logs an internal error. */
    public static void a(Throwable t) {
        ErrorReporter.logError(t);
    }

    /** Reports an error. */
    public static void b(Context context, String trigger, int code, Exception e) {
        ErrorReporter.report(context, trigger, code, e);
    }
}
