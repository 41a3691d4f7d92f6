/*
 * Collects static Android helpers. They resolve the default handler package for a built intent,
 * report device and process memory in megabytes, show or hide the soft keyboard for an EditText,
 * check digit-only strings and post log records to the ServiceHandler singleton. They also open
 * ErrorDialogActivity and then kill the current process, start CacheService with an optional
 * action and extra, and forward search words to SearchHistoryAdapter. Names and keys come from
 * StringDecoder at each call, and the helpers keep no mutable state of their own.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Debug;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import defPackage.CacheService;
import defPackage.ErrorDialogActivity;

public final class AppUtils {

	private static final String DEFAULT_KEY = StringDecoder.decryptString("");
	public static final String KEY_PRIMARY = StringDecoder.decryptString("");
	public static final String KEY_SECONDARY = StringDecoder.decryptString("");
	public static final String KEY_EXTRA = StringDecoder.decryptString("");

	/**
	 * Reads a stored boolean through RemotePrefs, answering false when nothing is stored under the
	 * given file and key.
	 */
	public static final boolean getStoredFlag(Context context) {
		return RemotePrefs.getBoolean3(context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), false);
	}

	/**
	 * Resolves which package handles an intent built from a decoded action, two categories and a
	 * data Uri, counting only default-category matches. Returns an empty string for a null context
	 * and when nothing resolves, because resolveActivity then gives null and the resulting
	 * exception is caught.
	 */
	public static String getDefaultHandlerPackage(Context context) {
		if (context == null) {
			return "";
		}
		PackageManager pm = context.getApplicationContext().getPackageManager();
		Intent intent = new Intent(StringDecoder.decryptString(""));
		intent.addCategory(StringDecoder.decryptString(""));
		intent.addCategory(StringDecoder.decryptString(""));
		Uri uri = Uri.parse(StringDecoder.decryptString(""));
		intent.setDataAndType(uri, null);

		try {
			ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			return resolveInfo.activityInfo.packageName;
		} catch (Throwable throwable) {
			return "";
		}
	}

	/**
	 * Converts the system's available-memory figure from bytes to whole mebibytes by truncating
	 * division, so 3,221,225,472 bytes gives 3072. The context must not be null.
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decryptString(""));
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		long availMem = memoryInfo.availMem / (1024 * 1024);
		return availMem;
	}

	/**
	 * Returns this process's total PSS in megabytes: getTotalPss reports kilobytes, so 153,600
	 * becomes 150. If the memory query throws, the value from CloudApi.getIntOrDefault is used
	 * instead, with 200 as its default.
	 */
	public static int getAppMemoryMb() {
		int appMemory;
		try {
			Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
			Debug.getMemoryInfo(memoryInfo);
			appMemory = memoryInfo.getTotalPss() / 1024;
		} catch (Exception ignored) {
			appMemory = CloudApi.getIntOrDefault(StringDecoder.decryptString(""), 200);
		}
		return appMemory;
	}

	/**
	 * Does nothing when the view is null or refuses focus.
	 */
	public static final void focusAndShowKeyboard(final EditText editText) {
		if (editText == null) return;
		if (editText.requestFocus()) {
			// The show request is posted 100 ms later on the view's own queue, so it runs after
			// the focus change has been handled rather than inside requestFocus.
			editText.postDelayed(new Runnable() {
				@Override
				public final void run() {
					InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(StringDecoder.decryptString(""));
					if (imm != null) {
						imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
					}
				}
			}, 100);
		}
	}

	/**
	 * Hides the soft keyboard when the GO or DONE action fires from this field.
	 */
	public static void setEditorActionHideKeyboard(final EditText editText) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(StringDecoder.decryptString(""));
					// Hiding is attempted only while the input method is active, and the view's
					// window token identifies which window's keyboard to close.
					if (imm != null && imm.isActive()) {
						if (editText != null) {
							imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
						}
					}
				}
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!TextUtils.isEmpty(editText.getText().toString().trim())) {

					}
				}
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(StringDecoder.decryptString(""));
					if (imm != null && imm.isActive()) {
						if (editText != null) {
							imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
						}
					}
				}

				// Returning true marks every editor action as handled, so the IME's default
				// handling for it does not run.
				return true;
			}
		});
	}

	/**
	 * Accepts only a non-empty string of digit characters. Character.isDigit also counts non-ASCII
	 * digits, while signs and decimal points fail, so "-1" and "12.5" are false.
	 */
	public static boolean isNumeric(String str) {
		if (str == null || str.length() <= 0) {
			return false;
		}
		char[] chars = str.toCharArray();
		for (char c : chars) {
			if (!Character.isDigit(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Wraps non-empty text in a MessageRecord stamped with the current time and typed ERROR or
	 * NORMAL by the flag. It is sent as message 8 to the ServiceHandler singleton's handler, or
	 * dropped when that handler is null.
	 */
	public static void postLogMessage(String content, boolean isErrorBooleanPair) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		long time = System.currentTimeMillis();
		MessageRecord record = isErrorBooleanPair ? new MessageRecord(content, LogType.ERROR, time) : new MessageRecord(content, LogType.NORMAL, time);
		ServiceHandler serviceHandler = ServiceHandler.getInstance();
		if (serviceHandler.handler != null) {
			serviceHandler.handler.sendMessage(serviceHandler.handler.obtainMessage(8,record));
		}
	}

	/**
	 * Opens ErrorDialogActivity, logs an analytics event, finishes the calling activity if there
	 * is one, then kills the current process.
	 */
	public static void restartApp(Context context) {
		Intent intent = new Intent(context, ErrorDialogActivity.class);
		// NEW_TASK lets the launch work from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		Analytics.logEvent(StringDecoder.decryptString(""));
		if (context instanceof Activity) {
			((Activity) context).finish();
		}

		android.os.Process.killProcess(android.os.Process.myPid());
		try {
			Thread.sleep(1000);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Starts CacheService, setting the action only when one is given. Any exception from
	 * startService, such as a refused background start, is swallowed, so the caller sees no
	 * failure.
	 */
	public static void startBackgroundService(Context context, String action) {
		try {
			Intent intent = new Intent(context, CacheService.class);
			if (!TextUtils.isEmpty(action)) {
				intent.setAction(action);
			}
			context.startService(intent);
		} catch (Exception e) {
		}
	}

	public static void startBackgroundServiceWithExtra(Context context, String action, String extraValue) {
		try {
			Intent intent = new Intent(context, CacheService.class);
			if (!TextUtils.isEmpty(action)) {
				intent.setAction(action);
			}
			// The extra is attached under a decoded key only when the value is non-empty.
			if (!TextUtils.isEmpty(extraValue)) {
				intent.putExtra(StringDecoder.decryptString(""), extraValue);
			}
			context.startService(intent);
		} catch (Exception e) {
		}
	}

	public static boolean isAppActive() {
		return AppState.isActive();
	}

	public static void saveSearchHistory(String word, boolean flag) {
		// Uses the context held by ContextInitializer, not one passed by the caller.
		SearchHistoryAdapter.saveWord(ContextInitializer.getContext(), word);
	}

	public static void recordQuery(String query, boolean flag) {
		saveSearchHistory(query, flag);
	}
}
