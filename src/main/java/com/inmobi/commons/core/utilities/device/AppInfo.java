/*
 * Collects the host app's package name, label, version and installer, plus its cleartext-traffic
 * policy, once per process and keeps them in a lazily created shared instance. The constructor
 * reads the package manager first, then calls getCleartextStatus, then copies four of the values
 * into params as strings. A failure while reading package data is swallowed, so those fields stay
 * null and null values go into params.
 */
package com.inmobi.commons.core.utilities.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.HashMap;
import java.util.Map;

import com.inmobi.commons.android.SdkContext;
import unnamed.StringDecoder;

public class AppInfo {
    private static final String EMPTY = "";
    private static AppInfo instance;
    private static Object lock = new Object();
    private String appLabel = null;
    private String packageName = null;
    private String versionName = null;
    public int cleartextPolicy = 0;
    public Map<String, String> params = new HashMap();
    public String installerPackage = null;

    /**
     * The outer null test skips locking after the first call, and the second test under the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    private AppInfo() {
        Context context = SdkContext.getContext();
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                this.packageName = applicationInfo.packageName;
                this.appLabel = applicationInfo.loadLabel(packageManager).toString();
                // Uses the packageName assigned just above, so the installer is looked up only
                // when application info was found.
                this.installerPackage = packageManager.getInstallerPackageName(packageName);
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String version = null;
            if (null != packageInfo) {
                version = packageInfo.versionName;
                // A missing or empty versionName falls back to the version code, so versionName ""
                // with versionCode 42 gives "42". From API 28 the long version code is read
                // instead of the int one.
                if (null == version || version.equals("")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                        version = packageInfo.versionCode + "";
                    else
                        version = packageInfo.getLongVersionCode() + "";
                }
            }
            if (null != version && !version.equals("")) {
                this.versionName = version;
            }
        } catch (Exception ignored) {
        }
        // Runs outside the try, so the policy is recorded even when the package lookup failed.
        this.cleartextPolicy = getCleartextStatus();
        this.params.put(StringDecoder.decryptString(""), this.packageName);
        this.params.put(StringDecoder.decryptString(""), this.appLabel);
        this.params.put(StringDecoder.decryptString(""), this.versionName);
        this.params.put(StringDecoder.decryptString(""), Integer.toString(this.cleartextPolicy));
    }

    @SuppressLint("NewApi")
    private static int getCleartextStatus() {
        // Gives 0 when cleartext traffic is permitted or the API is below 23 (no policy to ask), 1
        // when it is blocked, and 2 only when the check throws.
        try {
            if ((Build.VERSION.SDK_INT >= 23)) {
                if (NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted())
                    return 0;
                else
                    return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
        }
        return 2;
    }
}
