// Stand-in for the Facebook Audience Network SDK's device and app description: fields from Android's own APIs.
package com.facebook.ads.internal.l;

import android.content.Context;
import android.os.Build;

public class b {
    /** OS name. */
    public static final String a_3 = "Android";
    private final Context context;

    public b(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Device maker. */
    public String a() {
        return Build.MANUFACTURER;
    }

    /** Device model. */
    public String b() {
        return Build.MODEL;
    }

    /** OS name. */
    public String c() {
        return a_3;
    }

    /** OS version. */
    public String d() {
        return Build.VERSION.RELEASE;
    }

    /** App package name. */
    public String f() {
        return context.getPackageName();
    }

    /** App version name. */
    public String g() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** App version code. */
    public int h() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Locale. */
    public String e() {
        return java.util.Locale.getDefault().toString();
    }

    /** App install time in ms. */
    public long i() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /** App target SDK (-1: unknown). */
    public int j() {
        return context.getApplicationInfo() != null ? context.getApplicationInfo().targetSdkVersion : -1;
    }
}
