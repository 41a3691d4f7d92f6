/*
 * Reports whether the host's application context is exactly android.app.Application, and puts that
 * answer with two other values into a JSON string. isStandardApplication works out the answer once
 * and caches it in a static field. getAppInfoJson calls it each time it builds the JSON. An
 * Application subclass, or an application context that is not an Application, gives false and is
 * logged and reported.
 */
package com.facebook.ads.internal.device2;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ApplicationStateCheck
{
	/**
	 * Null until the first check that gets past AdInternalSettings.c, then holds the cached
	 * answer; the check is not synchronized, so two threads may both compute it.
	 */
	private static AtomicBoolean applicationCheckResult = null;

	public static String getAppInfoJson(Context context) {
		JSONObject dataJSON = new JSONObject();
		try
		{
			String preferenceName = com.facebook.ads.internal.w.f.a.a(context);
			// A null from w.f.a.a is replaced by a fixed fallback, so the key still gets a value.
			if (preferenceName == null)
			{
				preferenceName = StringDecoder.decryptString("");
			}
			dataJSON.put(StringDecoder.decryptString(""), preferenceName);
			dataJSON.put(StringDecoder.decryptString(""), AdInternalSettings.d);
			dataJSON.put(StringDecoder.decryptString(""), isStandardApplication(context.getApplicationContext()));
		}
		catch (Exception e)
		{
			// Any failure, JSONException included, is reported, and the partly filled object is
			// still returned.
			com.facebook.ads.internal.w.h.a.b(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.D, e);
		}
		return dataJSON.toString();
	}

	public static boolean isStandardApplication(Context context) {
		// When AdInternalSettings.c is set the answer is false, and the cache is neither read nor
		// filled.
		if (AdInternalSettings.c)
		{
			return false;
		}
		if (applicationCheckResult != null) {
			return applicationCheckResult.get();
		}
		Context applicationContext = context.getApplicationContext();

		// This test runs before the cast below, which would otherwise throw ClassCastException.
		if (!(applicationContext instanceof android.app.Application))
		{
			Log.w(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
			com.facebook.ads.internal.w.h.a.a(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.ad, new Exception(StringDecoder.decryptString("")));
			applicationCheckResult = new AtomicBoolean(false);
			return false;
		}
		// The result is cached; only the plain Application class passes unless the flag overrides it
		if (com.facebook.ads.internal.w.f.a.a
				|| ((android.app.Application) applicationContext).getClass().equals(android.app.Application.class)) {
			// The test passes when w.f.a.a is true or the class is exactly Application; a class
			// such as MyApp extends Application fails the equals test.
			applicationCheckResult = new AtomicBoolean(true);
			return true;
		}
		Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
		com.facebook.ads.internal.w.h.a.a(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.ae, new Exception(StringDecoder.decryptString("")));
		applicationCheckResult = new AtomicBoolean(false);
		return false;
	}
}
