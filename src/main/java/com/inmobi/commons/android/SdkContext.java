/*
 * Holds process-wide SDK state in static fields: the application context, SDK key, test-mode flag,
 * initialized flag and a cached user-agent string. initialize fills these only while no context is
 * stored. Below API 17 it reads the user agent from a WebView, and if that fails it clears the
 * context again so that a later call can retry. The other helpers cover the private data
 * directory, cache cleanup, permission checks, lifecycle registration, starting activities and
 * mapping keys to cache files. Several of them read the stored context, so initialize must have
 * run first.
 */
package com.inmobi.commons.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.utilities.FileUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

public final class SdkContext {
    private static final String TAG = "";
    /**
     * Fixed to false in the static block; when true, fetchUserAgent throws on purpose so that its
     * fallback path runs.
     */
    private static final boolean simulateUaFailure;
    private static Context appContext;
    /**
     * Tracked apart from appContext: a failed user-agent read leaves this flag true while the
     * context is null again.
     */
    private static AtomicBoolean initialized = new AtomicBoolean();
    private static String sdkKey = "";
    private static boolean testMode = false;
    private static String userAgent = "";

    public static void initialize(Context context, String str) {
        if (!isContextSet()) {
            // The application context is stored rather than the one passed in, so an Activity
            // passed here is not kept in a static field.
            appContext = context.getApplicationContext();
            sdkKey = str;
            setInitialized(true);
            // Below API 17 there is no WebSettings.getDefaultUserAgent, so the agent is read from
            // a throwaway WebView now; newer levels fetch it lazily in getUserAgent.
            if (Build.VERSION.SDK_INT < 17) {
                try {
                    userAgent = new WebView(context).getSettings().getUserAgentString();
                } catch (Exception e) {
                    // Clearing the context makes isContextSet false, so the next initialize runs
                    // again; createDataDir is skipped on this path.
                    appContext = null;
                    new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
                    return;
                }
            }
            createDataDir();
        }
    }

    public static boolean isContextSet() {
        if (appContext != null) {
            return true;
        }
        return false;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void clearContext() {
        appContext = null;
    }

    public static void setTestMode(boolean z) {
        testMode = z;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static String getSdkKey() {
        return sdkKey;
    }

    public static String getUserAgent() {
        // Fetched on first need. An empty result is fetched again on the next call. If initialize
        // has not run, appContext is null, and the resulting exception is caught in
        // fetchUserAgent, which then uses its system-property fallback.
        if (TextUtils.isEmpty(userAgent) && Build.VERSION.SDK_INT >= 17) {
            userAgent = fetchUserAgent(appContext);
        }
        return userAgent;
    }

    public static boolean isInitialized() {
        return initialized.get();
    }

    public static void setInitialized(boolean z) {
        initialized.set(z);
    }

    public static File getPrivateDir(Context context) {
        return new File(context.getFilesDir(), StringDecoder.decryptString(""));
    }

    public static void deleteFile(File file) {
        FileUtils.delete(file);
    }

    public static void clearCache(Context context) {
        try {
            File file = new File(context.getCacheDir(), StringDecoder.decryptString(""));
            if (file.exists()) {
                FileUtils.delete(file);
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
        }
    }

    private static void createDataDir() {
        File privateDir = getPrivateDir(appContext);
        // mkdir returns false both when the directory already exists and when creating it fails;
        // isDirectory tells those two cases apart.
        if (!privateDir.mkdir() && !privateDir.isDirectory()) {
        }
    }

    @TargetApi(17)
    private static String fetchUserAgent(Context context) {
        String str = "";
        try {
            if (simulateUaFailure) {
                throw new Exception(StringDecoder.decryptString(""));
            }
            str = WebSettings.getDefaultUserAgent(context.getApplicationContext());
        } catch (Throwable th) {
            new StringBuilder(StringDecoder.decryptString("")).append(th.getMessage());
            EventManager.getInstance().onExceptionReport(new ExceptionReport(th));
            try {
                str = System.getProperty(StringDecoder.decryptString(""));
                // A missing property becomes an empty string rather than null.
                if (str == null) {
                    str = "";
                }
            } catch (Exception e) {
                new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
                EventManager.getInstance().onExceptionReport(new ExceptionReport(e));
            }
        }
        return str;
    }

    public static boolean hasPermission(Context context, String str) {
        boolean z = false;
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // Below API 23, checkPermission on the calling uid's package decides; 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 23) {
            if (packageManager.checkPermission(str, packageManager.getNameForUid(Binder.getCallingUid())) == 0) {
                z = true;
            }
            return z;
        }
        // From API 23 on, the permission must be both declared in the manifest and granted at
        // runtime.
        return checkRequestedPermission(context, str) && context.checkSelfPermission(str) == 0;
    }

    private static boolean checkRequestedPermission(Context context, String str) {
        if (context == null || str == null) {
            return false;
        }
        try {
            // 4096 is PackageManager.GET_PERMISSIONS, which is needed for requestedPermissions to
            // be filled in.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
            String[] strArr = packageInfo.requestedPermissions;
            if (packageInfo.requestedPermissions != null) {
                for (String permission : strArr) {
                    if (permission.equals(str)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(str).append(StringDecoder.decryptString("")).append(e.getLocalizedMessage());
            return false;
        }
    }

    public static void registerLifecycle(Context context, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Unregistering first stops repeated calls from registering the same callback twice;
            // contexts that are not an Activity are ignored.
            activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; setFlags
            // replaces any flags the intent already had.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static File getCacheFile(String str) {
        createDataDir();
        // The key is split in half, each half is hashed and masked with Integer.MAX_VALUE to clear
        // the sign, and the two numbers are joined. For "abcd", "ab" hashes to 3105 and "cd" to
        // 3169, giving "31053169". An odd length puts the extra character in the second half, and
        // an empty key gives "00".
        int length = str.length() / 2;
        return new File(getPrivateDir(appContext), String.valueOf(str.substring(0, length).hashCode() & Integer.MAX_VALUE) + String.valueOf(str.substring(length).hashCode() & Integer.MAX_VALUE));
    }

    static {
        StringDecoder.decryptString("").contains(StringDecoder.decryptString(""));
        simulateUaFailure = false;
    }
}
