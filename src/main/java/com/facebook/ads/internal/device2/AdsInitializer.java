/*
 * Stores the application context for the process and sets up a logging hook, then can install
 * CrashHandler as the default uncaught-exception handler. Both public methods store the context
 * only while com.facebook.ads.internal.i.a.a() still returns null. When installCrashReporter has
 * to store the context itself, it logs and reports that case. Because every method is static
 * synchronized, they run one at a time on the class lock.
 */
package com.facebook.ads.internal.device2;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import unnamed.StringDecoder;

public final class AdsInitializer
{
	/**
	 * Set after the first call to installCrashReporter, whether or not the handler was installed,
	 * so later calls return early.
	 */
	private static boolean initialized;

	public static synchronized void initialize(Context context)
	{
		if (com.facebook.ads.internal.i.a.a() == null)
		{
			// Storing the application context, not the caller's context, keeps a short-lived
			// context such as an Activity from being held.
			context = context.getApplicationContext();
			com.facebook.ads.internal.i.a.a(context);
			initializeLogging(context);
		}
	}

	public static synchronized void installCrashReporter(Context context)
	{
		Context applicationContext = com.facebook.ads.internal.i.a.a();
		if (applicationContext == null)
		{
			applicationContext = context.getApplicationContext();
			com.facebook.ads.internal.i.a.a(applicationContext);
			initializeLogging(applicationContext);
			Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
			com.facebook.ads.internal.w.h.a.a(applicationContext, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.p, new Exception(StringDecoder.decryptString("")));
		}
		if (initialized)
		{
			return;
		}
		// The handler is installed only when r.a.p returns true; initialized is set either way, so
		// a false result is not retried.
		if (com.facebook.ads.internal.r.a.p(applicationContext))
		{
			try
			{
				// Chain the SDK crash handler in front of the current default handler
				Thread.UncaughtExceptionHandler originalCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
				// The new handler is given the previous default handler and a signal map built
				// now, at install time.
				Thread.setDefaultUncaughtExceptionHandler(new com.facebook.ads.internal.payload.CrashHandler(originalCrashHandler, applicationContext, SignalCollector.collectSignals(applicationContext)));
			}
			catch (SecurityException se)
			{
				// setDefaultUncaughtExceptionHandler may throw SecurityException; it is logged and
				// initialized is still set.
				Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""), se);
			}
		}
		initialized = true;
	}

	private static synchronized void initializeLogging(final Context applicationContext)
	{
		// A hook that is already set is kept; w.a.b.a below still runs on every call.
		if (com.facebook.ads.internal.w.h.a.a_3 == null)
		{
			com.facebook.ads.internal.w.h.a.a_3 = new com.facebook.ads.internal.w.h.a.a_2()
			{
				@Override
				public final Map<String, String> a()
				{
					// Signals are collected afresh each time a() is called.
					return SignalCollector.collectSignals(applicationContext);
				}

				@Override
				public final boolean b()
				{
					return com.facebook.ads.internal.w.b.a.a();
				}
			};
		}
		com.facebook.ads.internal.w.a.b.a(applicationContext);
	}
}
