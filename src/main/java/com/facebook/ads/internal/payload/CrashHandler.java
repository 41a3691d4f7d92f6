package com.facebook.ads.internal.payload;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.facebook.ads.internal.settings.SettingsStore;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.util.common.AppSession;
import com.facebook.ads.internal.util.common.StackTraceUtils;

import java.util.Map;

import unnamed.StringDecoder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final Context appContext;
    private final Map<String, String> extraParams;

    public CrashHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Context context, Map<String, String> map) {
        this.defaultHandler = uncaughtExceptionHandler;
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.decryptString(""));
        }
        this.appContext = context.getApplicationContext();
        this.extraParams = map;
    }

    /**
     * Each step has its own try, so System.exit still runs if killProcess throws or returns.
     */
    private static void killProcess() {
        try {
            Process.killProcess(Process.myPid());
        }
        catch (Throwable ignored) {}
        try {
            System.exit(10);
        }
        catch (Throwable ignored) {}
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String stackTrace = StackTraceUtils.toStackTrace(throwable);
            // Only crashes whose stack trace matches are stored as reports
            if (stackTrace != null && stackTrace.contains(StringDecoder.decryptString(""))) {
                // The two-argument ReportParams constructor gives the uncaught source value,
                // unlike logException, which passes true. The handler's extra params are merged
                // into the map and can replace its base keys.
                Map<String, String> params = new ReportParams(stackTrace, this.extraParams).toMap();
                // These two fixed entries are added after the extras, so they win over any extra
                // with the same key.
                params.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                params.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                ReportStore.writeReport(new Report(AppSession.getDuration(), AppSession.getAction(), params), this.appContext);
            }
        }
        catch (Exception ignored) {}
        // When both the stored setting and the static flag allow it, the process is killed after
        // logging and the wrapped handler is never called.
        if (SettingsStore.isCrashKillEnabled(this.appContext) && AdInternalSettings.crashKillAllowed) {
            try {
                Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""), throwable);
            }
            catch (Throwable ignored) {}
            CrashHandler.killProcess();
            return;
        }
        Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        if (handler != null) {
            handler.uncaughtException(thread, throwable);
            return;
        }
        // With no wrapped handler to delegate to, the process is ended here.
        CrashHandler.killProcess();
    }
}
