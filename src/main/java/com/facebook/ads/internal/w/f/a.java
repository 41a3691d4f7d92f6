/*
 * Finds the current process name and uses it to add a per-process suffix to a string. On API 28
 * and above a static Application method is invoked by reflection, and below that, fields of the
 * application object are walked by reflection. Only the pre-28 result is cached in b, and any
 * reflection failure gives null. a(String, Context) appends the suffix only when the name differs
 * from the package name.
 */
package com.facebook.ads.internal.w.f;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.StringDecoder;

public final class a {
  private static String b;
  public static boolean a;

  private static String a() {
    try {
      // invoke(null) targets a static method; any failure, such as the method not existing on the
      // running platform, returns null.
      return (String) Application.class.getMethod(StringDecoder.decryptString("")).invoke(null);
    } catch (Exception ex) {
      return null;
    }
  }

  // Reads the process name by reflection through the application object.
  private static String a(Application application) {
    Field loadedApkField;
    Object loadedApk;
    Object activityThread;
    try {
      // Reads a public field of the application's class, then a declared field of that value, then
      // calls a no-argument declared method; setAccessible lets non-public members be reached.
      loadedApkField = application.getClass().getField(StringDecoder.decryptString(""));
      loadedApkField.setAccessible(true);
      activityThread = loadedApkField.get(application);
      loadedApkField = activityThread.getClass().getDeclaredField(StringDecoder.decryptString(""));
      loadedApkField.setAccessible(true);
      loadedApk = loadedApkField.get(activityThread);
      Method getProcessName = loadedApk.getClass().getDeclaredMethod(StringDecoder.decryptString(""));
      return (String) getProcessName.invoke(loadedApk);
    } catch (Exception ex) {
      return null;
    }
  }

  public static String a(Context context) {
    String processName;
    // A cached name returns at once; on API 28+ nothing is written to b, so the reflective call
    // repeats on every call.
    if ((processName = b) != null) {
      return processName;
    }
    if (Build.VERSION.SDK_INT >= 28) {
      return a();
    }
    Context applicationContext = context.getApplicationContext();
    if (applicationContext instanceof Application) {
      // A null result leaves b null, so the next call retries the reflection.
      return (b = a((Application) applicationContext));
    }
    return null;
  }

  public static String a(String str, Context context) {
    String packageName = context.getPackageName();
    String processName = a(context);
    // Nothing is appended when the name is unknown or equals the package name, so the default
    // process keeps str as passed.
    if (!TextUtils.isEmpty(processName) && !packageName.equals(processName)) {
      // When the name contains a fixed marker, only the second piece of the split is kept; split
      // treats its argument as a regular expression.
      if (processName.contains(StringDecoder.decryptString(""))) {
        processName = processName.split(StringDecoder.decryptString(""))[1];
      }
      str = str + StringDecoder.decryptString("") + processName;
    }
    return str;
  }
}
