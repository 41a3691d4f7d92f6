/*
 * Builds a two-entry JSON string: a boolean, written as a string, from checks on android.os.Build
 * fields, and the size in bytes of the app's installed APK. putSafely stores each value as a
 * string and drops it if put throws. getApkSize returns -1 on failure and reports only the first
 * failure in the process.
 */
package com.facebook.ads.internal.device2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

class DeviceInfo
{
	private static final String EMPTY_STRING = "";

	/**
	 * Becomes true on the first getApkSize failure, so later failures are not reported again.
	 */
	private static final AtomicBoolean errorLogged = new AtomicBoolean();

	static String buildDeviceInfoJson(Context context)
	{
		JSONObject result = new JSONObject();
		// Emulator heuristics based on build properties
		putSafely(result, StringDecoder.decryptString(""),
				String.valueOf(Build.FINGERPRINT.contains(StringDecoder.decryptString("")) || Build.FINGERPRINT.startsWith(StringDecoder.decryptString("")) ||
				Build.MODEL.contains(StringDecoder.decryptString("")) || Build.MODEL.contains(StringDecoder.decryptString(""))
				|| Build.MODEL.contains(StringDecoder.decryptString("")) || Build.MANUFACTURER.contains(StringDecoder.decryptString("")) ||
				(Build.BRAND.startsWith(StringDecoder.decryptString("")) && Build.DEVICE.startsWith(StringDecoder.decryptString(""))) ||
				StringDecoder.decryptString("").equals(Build.PRODUCT)));
		putSafely(result, StringDecoder.decryptString(""), String.valueOf(getApkSize(context)));
		return result.toString();
	}

	/**
	 * Drops a single value when put throws JSONException, so one bad value does not abort the
	 * whole object.
	 */
	private static void putSafely(JSONObject o, String key, String value) {
		try
		{
			o.put(key, value);
		}
		catch (JSONException ignored) {}
	}

	private static long getApkSize(Context context) {
		try
		{
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			// File.length() returns 0 for a missing file, and that 0 is returned as is, not -1.
			return new File(appInfo.publicSourceDir).length();
		}
		catch (Exception exception)
		{
			if (errorLogged.compareAndSet(false, true)) {
				com.facebook.ads.internal.w.h.a.b(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.C, exception);
			}
		}
		// -1 marks a failed lookup, for example a NameNotFoundException from getApplicationInfo.
		return -1;
	}
}
