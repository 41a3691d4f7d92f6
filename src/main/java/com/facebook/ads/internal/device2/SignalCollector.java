/*
 * Gathers device, app and environment values into a string map and, when asked, turns them into a
 * deflated, Base64-encoded JSON payload. Creating an instance calls computeAppHashAsync, which
 * uses initState to start the APK-hash task. The task saves the hash in cachedToken and
 * SharedPreferences. buildSignalMap adds cachedToken only if it is already set. encodePayload asks
 * for a blocking run, which waits only when that call is the one that starts the task.
 * getUserAgent caches the user agent in a static field after trying several sources in turn.
 * prefetchSignals registers a callback that builds a fresh payload as a one-entry header map.
 */
package com.facebook.ads.internal.device2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64OutputStream;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.util.f;
import com.facebook.ads.internal.util.h;
import com.facebook.ads.internal.util.i;
import com.facebook.ads.internal.util.k;
import com.facebook.ads.internal.util.o;
import com.facebook.ads.internal.util.u;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.util.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class SignalCollector
{
	/**
	 * Limits reporting of computeApkHash failures to the first one in the process.
	 */
	private static final AtomicBoolean errorLogged = new AtomicBoolean();
	/**
	 * 0 means not started or a failed start, 1 means running, 2 means the hash task has finished;
	 * only a move from 0 to 1 starts work.
	 */
	private static final AtomicInteger initState = new AtomicInteger(0);
	/**
	 * Written by the background task and read by buildSignalMap without a lock; null until it is
	 * loaded from preferences or computed.
	 */
	private static String cachedToken = null;
	private static final f.a platformInfo = f.a();
	/**
	 * Process-wide cache filled by getUserAgent; calls in testMode or with a null context skip it.
	 */
	private static String userAgent = null;
	private final Context appContext;
	private final com.facebook.ads.internal.l.b deviceInfo;

	public SignalCollector(Context context, boolean blocking)
	{
		this.appContext = context;
		this.deviceInfo = new com.facebook.ads.internal.l.b(context);
		// Each construction asks for the hash, but only a call made while initState is 0 does any
		// work.
		computeAppHashAsync(context, blocking);
	}

	// Instantiates the named class reflectively and reads the user agent from its getter
	private static String invokeUserAgentMethod(Context context, String webViewClientName, String headersListenerName)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException
	{
		Class<?> clientClass = Class.forName(webViewClientName);
		// The constructor is found by its exact parameter types (Context and the class named by
		// headersListenerName) and may be non-public, so setAccessible is needed.
		Constructor<?> constructor = clientClass.getDeclaredConstructor(new Class[] { Context.class, Class.forName(headersListenerName) });
		constructor.setAccessible(true);
		Method userAgentMethod = clientClass.getMethod(StringDecoder.decryptString(""));

		try
		{
			// The instance gets null as its second argument and is used only to call the getter;
			// finally restores accessibility even when the call throws.
			return (String)userAgentMethod.invoke(constructor.newInstance(new Object[] { context, null }), new Object[0]);
		}
		finally
		{
			constructor.setAccessible(false);
		}
	}

	public static String buildSignalString(com.facebook.ads.internal.l.b deviceInfo, Context context, boolean testMode) {
		// Joins the user agent with fixed pieces, device fields and the default locale; the order
		// of the appends sets the layout of the string.
		return new StringBuilder().
				append(getUserAgent(context, testMode)).
				append(StringDecoder.decryptString(""))
				.append(StringDecoder.decryptString(""))
				.append(StringDecoder.decryptString(""))
				.append(com.facebook.ads.internal.l.b.a_3)
				.append(StringDecoder.decryptString(""))
				.append(deviceInfo.f())
				.append(StringDecoder.decryptString(""))
				.append(deviceInfo.g())
				.append(StringDecoder.decryptString(""))
				.append(deviceInfo.h())
				.append(StringDecoder.decryptString(""))
				.append(StringDecoder.decryptString(""))
				.append(StringDecoder.decryptString(""))
				.append(Locale.getDefault().toString())
				.append(StringDecoder.decryptString("")).
				toString();
	}

	public static void prefetchSignals(Context context) {
		if (context == null) {
			return;
		}
		final Context appContext = context.getApplicationContext();
		com.facebook.ads.internal.v.a.a.a(new com.facebook.ads.internal.v.a.a.a_2(){
			@Override
			public final Map<String, String> a() {
				Map<String, String> headers = new HashMap<>();
				// When g.b.c_3 is set, the callback returns an empty map and no collector is
				// built.
				if (!com.facebook.ads.internal.g.b.c_3) {
					// With blocking true, building the collector may wait for the APK hash on
					// whichever thread calls a().
					SignalCollector collector = new SignalCollector(appContext, true);
					headers.put(StringDecoder.decryptString(""), collector.encodePayload());
				}
				return headers;
			}
		});
	}

	private static void computeAppHashAsync(Context context, boolean blocking) {
		// Only the caller that moves initState from 0 to 1 goes on; other calls return at once,
		// even when blocking, without waiting for the running task.
		if (!initState.compareAndSet(0, 1)) {
			return;
		}
		try
		{
			o.a();
			final Context applicationContext = context;
			final SharedPreferences preferences = applicationContext.getSharedPreferences(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), applicationContext), 0);
			// The key includes the value of g(), so a different g() reads a different stored
			// entry.
			final String key = new StringBuilder().append(StringDecoder.decryptString("")).append(new com.facebook.ads.internal.l.b(applicationContext).g()).toString();
			// A previously stored hash is loaded now, so buildSignalMap can use it before the
			// background task finishes.
			cachedToken = preferences.getString(key, null);
			FutureTask appHash = new FutureTask(new Callable()
			{
				public Boolean call()
				{
					// computeApkHash may return null; null then overwrites cachedToken, and
					// putString with null removes the stored entry.
					cachedToken = SignalCollector.computeApkHash(applicationContext, applicationContext.getPackageName());
					preferences.edit().putString(key, cachedToken).apply();
					// Once the state is 2 the compareAndSet above always fails, so the hash is not
					// recomputed in this process.
					initState.set(2);
					return Boolean.valueOf(true);
				}
			});
			Executors.newSingleThreadExecutor().submit(appHash);
			if (blocking) {
				// An ExecutionException or InterruptedException from get() lands in the catch,
				// which resets initState to 0 so a later call can retry.
				appHash.get();
			}
		} catch (Exception e) {
			initState.set(0);
		}
	}

	private static String computeApkHash(Context context, String packageName)
	{
		try
		{
			PackageManager manager = context.getPackageManager();
			// sourceDir is the installed APK path; any failure returns null and is reported only
			// once per process.
			String apkPath = manager.getApplicationInfo(packageName, 0).sourceDir;
			return i.a(new File(apkPath));
		}
		catch (Exception exception)
		{
			if (errorLogged.compareAndSet(false, true)) {
				com.facebook.ads.internal.w.h.a.b(context.getApplicationContext(), StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.A, exception);
			}
		}
		return null;
	}

	private static String getUserAgent(Context context, boolean testMode)
	{
		if (context == null) {
			return StringDecoder.decryptString("");
		}
		// testMode skips the cache and every WebView lookup and returns a system property.
		if (testMode) {
			return System.getProperty(StringDecoder.decryptString(""));
		}

		// Double-checked: the unlocked read avoids taking the lock once a value is set, and the
		// check inside the lock stops threads that waited from repeating the lookup.
		if (userAgent != null) {
			return userAgent;
		}
		synchronized (SignalCollector.class)
		{
			if (userAgent != null) {
				return userAgent;
			}

			// WebSettings.getDefaultUserAgent exists from API 17; if it throws, the code falls
			// through to the reflective attempts.
			if (Build.VERSION.SDK_INT >= 17) {
				try {
					userAgent = WebSettings.getDefaultUserAgent(context);
					return userAgent;
				}
				catch (Exception ignored) { }
			}
			try
			{
				// Two reflective class pairs are tried in order, and a temporary WebView is the
				// last fallback; exceptions thrown there are not caught.
				userAgent = invokeUserAgentMethod(context,
						StringDecoder.decryptString(""), StringDecoder.decryptString(""));
			}
			catch (Exception e)
			{
				try
				{
					userAgent = invokeUserAgentMethod(context, StringDecoder.decryptString(""),
							StringDecoder.decryptString(""));
				}
				catch (Exception ex)
				{
					// Last resort: read the user agent from a temporary WebView
					WebView webView = new WebView(context.getApplicationContext());
					userAgent = webView.getSettings().getUserAgentString();
					webView.destroy();
				}
			}
		}
		return userAgent;
	}

	public static Map<String, String> collectSignals(Context context) {
		try {
			// A new non-blocking collector is built on each call; any Throwable is reported and an
			// empty map is returned in place of an exception.
			return new SignalCollector(context, false).buildSignalMap();
		} catch (Throwable e) {
			com.facebook.ads.internal.w.h.a.a(e);
		}
		return new HashMap<>();
	}

	public String encodePayload()
	{
		computeAppHashAsync(this.appContext, true);

		ByteArrayOutputStream byteArrayOutputStream = null;
		Base64OutputStream base64OutputStream = null;
		DeflaterOutputStream deflaterOutputStream = null;
		try {
			byteArrayOutputStream = new ByteArrayOutputStream();
			base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 0);
			deflaterOutputStream = new DeflaterOutputStream(base64OutputStream);
			try {
				final Map<String, String> signalSources = this.buildSignalMap();
				// If g.b.b_3 is empty, g.b.a runs and the prefetch callback is registered before
				// b_3 is read on the next line.
				if (TextUtils.isEmpty(com.facebook.ads.internal.g.b.b_3))
				{
					com.facebook.ads.internal.g.b.a(this.appContext);
					prefetchSignals(this.appContext);
				}
				signalSources.put(StringDecoder.decryptString(""), com.facebook.ads.internal.g.b.b_3);
				signalSources.put(StringDecoder.decryptString(""), buildSignalString(this.deviceInfo, this.appContext, false));
				// Deflate the JSON, then Base64-encode it into a single line
				deflaterOutputStream.write(new JSONObject(signalSources).toString().getBytes());
				// Closing the deflater also closes the Base64 stream under it, which flushes its
				// last characters before the byte array is read.
				deflaterOutputStream.close();
				// Base64 flag 0 breaks the output into lines; the newlines are removed so the
				// payload is a single line.
				return byteArrayOutputStream.toString().replaceAll("\n", "");
			}
			catch (IOException e) {
				// IOException is rethrown unchecked; the callback in prefetchSignals does not
				// catch it.
				throw new RuntimeException(StringDecoder.decryptString(""), e);
			}
		} finally {
			try {
				if (deflaterOutputStream != null)
				{
					deflaterOutputStream.close();
				}
				if (base64OutputStream != null)
				{
					base64OutputStream.close();
				}
				if (byteArrayOutputStream != null)
				{
					byteArrayOutputStream.close();
				}
			}
			catch (IOException ex) { }
		}
	}

	public Map<String, String> buildSignalMap()
	{
		// Non-blocking: the first call starts hashing in the background, and this map uses
		// whatever cachedToken holds now.
		computeAppHashAsync(this.appContext, false);

		com.facebook.ads.internal.l.a.a(this.appContext);
		Map<String, String> signalSources = new HashMap<>();
		signalSources.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
		signalSources.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
		signalSources.put(StringDecoder.decryptString(""), Locale.getDefault().toString());
		float density = x.b;
		int screenWidth = this.appContext.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = this.appContext.getResources().getDisplayMetrics().heightPixels;

		signalSources.put(StringDecoder.decryptString(""), String.valueOf(density));
		// Pixel sizes are divided by x.b and truncated, e.g. 1080 / 2.625 = 411.43, stored as 411.
		signalSources.put(StringDecoder.decryptString(""), String.valueOf((int)(screenWidth / density)));
		signalSources.put(StringDecoder.decryptString(""), String.valueOf((int)(screenHeight / density)));
		signalSources.put(StringDecoder.decryptString(""), com.facebook.ads.internal.g.b.a_3);
		signalSources.put(StringDecoder.decryptString(""), com.facebook.ads.internal.g.b.d);
		signalSources.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
		signalSources.put(StringDecoder.decryptString(""), com.facebook.ads.internal.l.b.a_3);
		signalSources.put(StringDecoder.decryptString(""), this.deviceInfo.f());
		signalSources.put(StringDecoder.decryptString(""), this.deviceInfo.d());
		signalSources.put(StringDecoder.decryptString(""), this.deviceInfo.g());
		signalSources.put(StringDecoder.decryptString(""), String.valueOf(this.deviceInfo.h()));
		signalSources.put(StringDecoder.decryptString(""), this.deviceInfo.c());
		signalSources.put(StringDecoder.decryptString(""), this.deviceInfo.a());
		signalSources.put(StringDecoder.decryptString(""), this.deviceInfo.b());
		signalSources.put(StringDecoder.decryptString(""), String.valueOf(platformInfo.d));
		signalSources.put(StringDecoder.decryptString(""), this.deviceInfo.e());
		signalSources.put(StringDecoder.decryptString(""), com.facebook.ads.internal.w.b.b.b());
		signalSources.put(StringDecoder.decryptString(""), String.valueOf(u.a(this.appContext).g));
		signalSources.put(StringDecoder.decryptString(""), v.a(o.b()));
		signalSources.put(StringDecoder.decryptString(""), o.c());

		// cachedToken, carrier, the mediation name and j() are added only when non-null or not -1,
		// so the set of keys can change between calls.
		if (cachedToken != null)
		{
			signalSources.put(StringDecoder.decryptString(""), cachedToken);
		}
		String carrier = f.a(this.appContext);
		if (carrier != null)
		{
			signalSources.put(StringDecoder.decryptString(""), carrier);
		}

		signalSources.put(StringDecoder.decryptString(""), String.valueOf(h.a(this.appContext)));

		String mediationPlatformName = AdInternalSettings.getMediationService();
		if (mediationPlatformName != null)
		{
			signalSources.put(StringDecoder.decryptString(""), mediationPlatformName);
		}
		signalSources.put(StringDecoder.decryptString(""), String.valueOf(this.deviceInfo.i()));
		if (this.deviceInfo.j() != -1)
		{
			signalSources.put(StringDecoder.decryptString(""), String.valueOf(this.deviceInfo.j()));
		}
		// The DeviceInfo and ApplicationStateCheck results are JSON strings stored as values, so
		// they appear escaped inside the encoded payload.
		signalSources.put(StringDecoder.decryptString(""), DeviceInfo.buildDeviceInfoJson(this.appContext));
		signalSources.put(StringDecoder.decryptString(""), k.a(com.facebook.ads.internal.l.a.a()));
		signalSources.put(StringDecoder.decryptString(""), ApplicationStateCheck.getAppInfoJson(this.appContext));
		return signalSources;
	}
}
