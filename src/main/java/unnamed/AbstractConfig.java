/*
 * Looks up string, long and int configuration values for one named config. A lookup uses a local
 * Properties object when one is set, and otherwise asks SdkInfo under the name given at
 * construction. The constructor registers the instance with SdkInfo under that name as a Listener.
 * The numeric getters parse the string form and fall back to the caller's default.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Properties;

@Deprecated
public class AbstractConfig implements SdkInfo.Listener {

	protected static final String TAG = StringDecoder.decryptString("");

	private Properties properties;
	protected final Context appContext;
	private String prefsName;

	protected AbstractConfig(Context ctx, String name) {
		this(ctx, name, (byte) 0);
	}

	private AbstractConfig(Context ctx, String name, byte b) {
		// The application context is kept so the instance does not hold a short-lived context such
		// as an Activity. getApplicationContext can return null, and then the given context is
		// used.
		Context appCtx = ctx.getApplicationContext();
		if (appCtx == null) {
			appCtx = ctx;
		}
		appContext = appCtx;
		prefsName = name;
		SdkInfo.subscribe(this, name);
	}

	/**
	 * Unlike getStringWithDefault, a missing key gives null here.
	 */
	public String getString(String key) {
		Properties p = properties;
		if (p != null) {
			return p.getProperty(key);
		}
		return SdkInfo.getConfigValue(prefsName, key, null);
	}

	public final String getStringWithDefault(String key, String defaultValue) {
		Properties p = properties;
		if (p != null) {
			return p.getProperty(key, defaultValue);
		}
		return SdkInfo.getConfigValue(prefsName, key, defaultValue);
	}

	/**
	 * The default goes down as its decimal string, so a missing key parses back to it. A stored
	 * value such as "12x" throws NumberFormatException and also yields the default.
	 */
	public final long getLong(String key, long defaultValue) {
		long result;
		try {
			result = Long.parseLong(getStringWithDefault(key, String.valueOf(defaultValue)));
		} catch (NumberFormatException e) {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * Same scheme as getLong, so a value outside int range, such as "3000000000", also falls back
	 * to the default.
	 */
	public final int getInt(String key, int defaultValue) {
		int result;
		try {
			result = Integer.parseInt(getStringWithDefault(key, String.valueOf(defaultValue)));
		} catch (NumberFormatException e) {
			result = defaultValue;
		}
		return result;
	}

	@Override
	public final void onReady() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public final void run() {}
		});
	}
}
