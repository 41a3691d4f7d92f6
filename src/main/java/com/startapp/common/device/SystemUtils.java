/*
 * Wraps Android platform calls behind API-level checks so callers have one entry point on every
 * release. Most methods read Build.VERSION.SDK_INT and call the newer API when it exists,
 * otherwise falling back to an older call, reflection or a fixed default. The methods that read
 * device state (settings flags, permissions, Wi-Fi scans, cell info, package data, signing
 * signatures) catch most failures and return false, null, zero or a caller-given default instead.
 * The orientation helpers all go through setOrientation, and lockOrientationForRotation passes the
 * display rotation through computeOrientation first. getApkHash and computeDigest are the only
 * instance methods; getApkHash hands the opened APK stream to computeDigest, which closes it.
 */
package com.startapp.common.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.startapp.android.rootdetect.RootChecks;
import com.startapp.common.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.StringDecoder;

public class SystemUtils {

    private static Object lock;

    /**
     * Below API 9 the editor is written with the synchronous commit; from API 9 apply queues the
     * write instead. The commit result is discarded, so callers never learn whether the write
     * succeeded.
     */
    @SuppressLint("NewApi")
    public static void applyEditor(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Requests portrait: sensor portrait from API 9, which lets the sensor choose between normal
     * and upside-down portrait, and fixed portrait on older releases.
     */
    public static void lockOrientation(Activity context) {
        if (Build.VERSION.SDK_INT >= 9) {
            setOrientation(context, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setOrientation(context, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Requests landscape: sensor landscape from API 9, which lets the sensor choose between the
     * two landscape sides, and fixed landscape before that.
     */
    public static void unlockOrientation(Activity context) {
        if (Build.VERSION.SDK_INT >= 9) {
            setOrientation(context, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setOrientation(context, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Maps a Configuration orientation and a Surface rotation to an ActivityInfo constant,
     * returning a reverse variant only when portraitEnabled is false. For example, landscape with
     * ROTATION_270 gives reverse landscape, landscape with ROTATION_90 gives plain landscape, and
     * portrait with ROTATION_180 gives reverse portrait. Any other mode falls to portrait.
     */
    public static int computeOrientation(int mode, int rotation, boolean portraitEnabled) {
        switch (mode) {
            case Configuration.ORIENTATION_PORTRAIT:
                // The reverse constants are only used from API 9, so API 8 and below always get
                // the plain constant, whatever the rotation.
                if (Build.VERSION.SDK_INT <= 8) {
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                if (!portraitEnabled && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180)) {
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                } else {
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            case Configuration.ORIENTATION_LANDSCAPE:
                if (Build.VERSION.SDK_INT <= 8) {
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                if (!portraitEnabled && (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_90)) {
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    public static boolean isApi12OrAbove() {
        return Build.VERSION.SDK_INT >= 12;
    }

    /**
     * View.setAlpha exists from API 11; on older releases the call does nothing and the view keeps
     * its current alpha.
     */
    public static void setViewAlpha(View view, float value) {
        if (Build.VERSION.SDK_INT >= 11) {
            view.setAlpha(value);
        }
    }

    /**
     * Animates the view to fully opaque over the given milliseconds; View.animate is available
     * from API 12. setListener(null) drops any listener left on the view's animator by an earlier
     * animation.
     */
    public static void fadeInView(View view, long duration) {
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    /**
     * The listener-removal method was renamed at API 16, so the older spelling is used on earlier
     * releases.
     */
    public static void removeGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= 16) {
            observer.removeOnGlobalLayoutListener(listener);
        } else {
            observer.removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * Reads an integer setting whose name comes from StringDecoder; only the exact value 1 counts
     * as enabled. Settings.Global is read only on API 17 to 20, and Settings.Secure on every other
     * release including 21 and later. A missing setting returns false; other exceptions reach the
     * caller.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 17 && Build.VERSION.SDK_INT < 21) {
                return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode("")) == 1;
            }
            return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode("")) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * From API 17 media in the page may start without a user gesture; on older releases this does
     * nothing.
     */
    public static void allowMediaAutoPlay(WebView view) {
        if (Build.VERSION.SDK_INT >= 17) {
            view.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /**
     * Reads the current display rotation and maps it through computeOrientation. The orientation
     * argument is a Configuration constant, while the value requested and returned is an
     * ActivityInfo constant, which callers can keep for later use.
     */
    public static int lockOrientationForRotation(Activity activity, int orientation, boolean isPortraitEnabled) {
        WindowManager windowManager = activity.getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        int rotation = d.getRotation();
        orientation = computeOrientation(orientation, rotation, isPortraitEnabled);
        setOrientation(activity, orientation);
        return orientation;
    }

    /**
     * Any exception from the request is logged and swallowed, so orientation failures never reach
     * the caller.
     */
    public static void setOrientation(Activity activity, int orientation) {
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Exception e) {
            Logger2.logWithThrowable(Log.ERROR, StringDecoder.decode(""), e);
        }
    }

    public static boolean isApi14OrAbove() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /**
     * Below API 11 WebView has no public onPause, so a class and a no-argument method are looked
     * up by name through reflection and invoked on the view. Any failure is only logged.
     */
    public static void pauseWebView(WebView webView) {
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        } else {
            try {
                Class<?> webViewClass = Class.forName(StringDecoder.decode(""));
                Method m = webViewClass.getMethod(StringDecoder.decode(""));
                m.invoke(webView);
            } catch (Exception e) {
                Logger2.log(Log.ERROR, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Mirrors pauseWebView: the public onResume from API 11, and a reflective lookup by name
     * before that, with failures only logged.
     */
    public static void resumeWebView(WebView webView) {
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        } else {
            try {
                Class<?> webViewClass = Class.forName(StringDecoder.decode(""));
                Method m = webViewClass.getMethod(StringDecoder.decode(""));
                m.invoke(webView);
            } catch (Exception e) {
                Logger2.log(Log.ERROR, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Forces software rendering with the given paint from API 11; older releases are left
     * unchanged.
     */
    public static void setWebViewLayerType(WebView wv, Paint paintLayer) {
        if (Build.VERSION.SDK_INT >= 11) {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, paintLayer);
        }
    }

    /**
     * Adapts the framework listener to LayoutChangeListener, forwarding all nine coordinates
     * unchanged. Below API 11 nothing is registered, so the callback never fires. The framework
     * listener is not returned, so it cannot be removed later through this class.
     */
    public static void addLayoutChangeListener(View v, final LayoutChangeListener listener) {
        if (Build.VERSION.SDK_INT >= 11) {
            View.OnLayoutChangeListener l = new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    listener.onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                }
            };
            v.addOnLayoutChangeListener(l);
        }
    }

    /**
     * MemoryInfo.totalMem exists from API 16; null is returned otherwise, so callers must not
     * unbox the result without checking.
     */
    public static Long getTotalMemory(ActivityManager.MemoryInfo memInfo) {
        if (Build.VERSION.SDK_INT >= 16) {
            return memInfo.totalMem;
        }
        return null;
    }

    /**
     * Collects the locales of enabled input-method subtypes whose mode equals a fixed string,
     * including implicitly enabled subtypes (the true argument). The HashSet removes duplicate
     * locales across keyboards. Below API 11, or after any exception, the set gathered so far is
     * returned, which may be empty but is never null.
     */
    public static Set<String> getEnabledInputMethodLocales(Context context) {
        Set<String> locales = new HashSet<String>();
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
                List<InputMethodInfo> enabledInputMethodList = imm.getEnabledInputMethodList();
                for (InputMethodInfo imi : enabledInputMethodList) {
                    for (InputMethodSubtype subtype : imm.getEnabledInputMethodSubtypeList(imi, true)) {
                        if (subtype.getMode().equals(StringDecoder.decode(""))) {
                            locales.add(subtype.getLocale());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode("") + e.getLocalizedMessage());
        }

        return locales;
    }

    /**
     * Returns true only when all of these hold: API 11 or later, the view's layer type is not
     * software, defaultResult is true and the view reports hardware acceleration. With
     * defaultResult false the answer is always false.
     */
    public static boolean isHardwareAccelerationActive(View view, boolean defaultResult) {
        if (Build.VERSION.SDK_INT < 11) {
            return false;
        }
        if (View.LAYER_TYPE_SOFTWARE == view.getLayerType()) {
            return false;
        }
        if (defaultResult) {
            return view.isHardwareAccelerated();
        }
        return false;
    }

    /**
     * Returns free bytes under dir, or defaultValue when dir is null, is not a directory or the
     * query throws. From API 9 File.getFreeSpace is used; otherwise StatFs gives free blocks times
     * block size, for example 1000 blocks of 4096 bytes giving 4,096,000. Both factors are long,
     * so the product is computed without int overflow.
     */
    public static long getFreeDiskSpace(File dir, long defaultValue) {
        long freeSpace;
        try {
            if (dir != null && dir.isDirectory()) {
                if (Build.VERSION.SDK_INT >= 9) {
                    freeSpace = dir.getFreeSpace();
                } else {
                    StatFs statFs = new StatFs(dir.getPath());
                    long availableBlocks;
                    long blockSize;
                    if (Build.VERSION.SDK_INT >= 18) {
                        availableBlocks = statFs.getFreeBlocksLong();
                        blockSize = statFs.getBlockSizeLong();
                    } else {
                        availableBlocks = statFs.getFreeBlocks();
                        blockSize = statFs.getBlockSize();
                    }
                    freeSpace = availableBlocks * blockSize;
                }
            } else {
                Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode(""));
                freeSpace = defaultValue;
            }
        } catch (Exception e) {
            Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode("") + e.getMessage());
            freeSpace = defaultValue;
        }
        return freeSpace;
    }

    /**
     * Reads an integer setting with default 0, so a missing setting is false. Only values above
     * zero are true; negative values are false. API 17 and later read Settings.Global, older
     * releases Settings.System.
     */
    @SuppressWarnings("deprecation")
    public static boolean isGlobalSettingPositive(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) > 0;
        } else {
            return Settings.System.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) > 0;
        }
    }

    /**
     * From API 23 checkSelfPermission checks only this app. Before that,
     * checkCallingOrSelfPermission also succeeds when the process making an incoming IPC call
     * holds the permission. Any Throwable is logged and yields false.
     */
    public static boolean hasPermission(Context c, String permission) {
        int checkPermissionResult;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                checkPermissionResult = c.checkSelfPermission(permission);
                return checkPermissionResult == PackageManager.PERMISSION_GRANTED;
            } else {
                checkPermissionResult = c.checkCallingOrSelfPermission(permission);
                return checkPermissionResult == PackageManager.PERMISSION_GRANTED;
            }

        } catch (Throwable e) {
            Logger2.log(Log.ERROR, StringDecoder.decode("") + (e != null ? e.getMessage() : ""));
            return false;
        }
    }

    /**
     * Returns null when either argument is null, when access is refused, or when getScanResults
     * throws; otherwise it returns whatever list WifiManager gives. From API 23 at least one of
     * two permissions must be granted; older releases skip the check.
     */
    public static List<ScanResult> getWifiScanResults(Context c, WifiManager wifiMan) {
        if (c == null || wifiMan == null) {
            return null;
        }

        boolean wifiAllowed = true;
        if (Build.VERSION.SDK_INT >= 23 &&
                !hasPermission(c, StringDecoder.decode("")) &&
                !hasPermission(c, StringDecoder.decode(""))) {
            wifiAllowed = false;
        }
        if (wifiAllowed) {

            List<ScanResult> netScanRes;

            try {
                netScanRes = wifiMan.getScanResults();
            } catch (Exception e) {
                Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode("") + e.getLocalizedMessage());
                netScanRes = null;
            }

            return netScanRes;
        } else {
            Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode(""));
        }
        return null;
    }

    /**
     * Returns null for null arguments, below API 17, or when neither permission is held. Both
     * permission checks run before the SDK test, and exceptions from getAllCellInfo are not caught
     * here.
     */
    public static List<CellInfo> getAllCellInfos(Context c, TelephonyManager telMan) {
        if (c == null || telMan == null) {
            return null;
        }

        List<CellInfo> cellInfos = null;

        boolean canReadCellInfo =
                hasPermission(c, StringDecoder.decode("")) ||
                        hasPermission(c, StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= 17 && canReadCellInfo) {
            cellInfos = telMan.getAllCellInfo();
        }
        return cellInfos;
    }

    /**
     * Below API 17 maps start/end gravity and RelativeLayout start/end rules
     * to their left/right equivalents.
     */
    public static int normalizeGravity(int gravity) {
        // From API 17 every value passes through unchanged.
        if (Build.VERSION.SDK_INT >= 17) {
            return gravity;
        }
        // The switch holds both Gravity constants and RelativeLayout rule verbs. Gravity START and
        // END are rewritten only below API 14, while the RelativeLayout start and end rules are
        // rewritten on every release below 17.
        switch (gravity) {
            case Gravity.START:
                if (Build.VERSION.SDK_INT < 14) {
                    return Gravity.LEFT;
                }
                return gravity;

            case Gravity.END:
                if (Build.VERSION.SDK_INT < 14) {
                    return Gravity.RIGHT;
                }
                return gravity;

            case RelativeLayout.START_OF:
                return RelativeLayout.LEFT_OF;

            case RelativeLayout.END_OF:
                return RelativeLayout.RIGHT_OF;

            case RelativeLayout.ALIGN_PARENT_START:
                return RelativeLayout.ALIGN_PARENT_LEFT;

            case RelativeLayout.ALIGN_PARENT_END:
                return RelativeLayout.ALIGN_PARENT_RIGHT;
            default:
                return gravity;
        }
    }

    /**
     * Below API 17 the timestamp is reported as 0. Example: now = 1,000,000,000,000 ms and
     * elapsedRealtime = 3,600,000 give a boot time of 999,996,400,000. A timestamp of
     * 1,800,000,000 µs adds 1,800,000 ms, so the result is 999,998,200,000.
     */
    public static long getScanResultTimestamp(ScanResult sr) {
        if (Build.VERSION.SDK_INT >= 17) {
            //SystemClock.elapsedRealtime() returns the ms after reboot
            //System.currentTimeMillis() - SystemClock.elapsedRealtime() returns the ms of the last reboot
            //sr.timestamp is the microseconds after the last reboot -> converted to ms and added to the last reboot time.
            return System.currentTimeMillis() - SystemClock.elapsedRealtime() + sr.timestamp / 1000;
        } else {
            return 0;
        }
    }

    /**
     * ScanResult.venueName exists from API 23; earlier releases get an empty string.
     */
    public static CharSequence getVenueName(ScanResult sr) {
        if (Build.VERSION.SDK_INT >= 23) {
            return sr.venueName;
        }
        return "";
    }

    /**
     * Needs API 17 and one of two permissions; the && order means the permission checks run only
     * on 17 and later. The first registered cell decides the result. A reflective no-argument
     * getter is called on it, then another on what that returns, and the value is parsed and
     * reprinted, so "0042" becomes "42". Any failure on that cell returns null without trying
     * later cells.
     */
    public static String getRegisteredCellNumber(Context c, TelephonyManager telMan) {
        if (Build.VERSION.SDK_INT >= 17 &&
                (
                        hasPermission(c, StringDecoder.decode("")) ||
                                hasPermission(c, StringDecoder.decode(""))
                )
                ) {
            List<CellInfo> cellInfos = telMan.getAllCellInfo();
            if (cellInfos != null) {
                for (CellInfo ci : cellInfos) {
                    if (ci.isRegistered()) {
                        try {
                            Method infoGetter = Class.forName(ci.getClass().getName()).getMethod(StringDecoder.decode(""));
                            Object inner = infoGetter.invoke(ci);
                            Method valueGetter = Class.forName(inner.getClass().getName()).getMethod(StringDecoder.decode(""));
                            String valueStr = valueGetter.invoke(inner).toString();
                            Integer number = Integer.parseInt(valueStr);
                            return number.toString();
                        } catch (Exception e) {
                            Logger2.log(Log.ERROR, StringDecoder.decode(""));
                            return null;
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (Exception e) {

        }

        return code;
    }

    /**
     * Returns null when the lookup fails; versionName itself can also be null.
     */
    public static String getVersionName(Context context) {
        String version = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {

        }
        return version;
    }

    /**
     * Has the same nine parameters as View.OnLayoutChangeListener, so callers can implement it
     * without referring to the API 11 type.
     */
    public interface LayoutChangeListener {
        public void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom);
    }

    /**
     * Get the hex string for the digest
     */
    public String getApkHash(String digestName, Context context) throws FileNotFoundException {
        // Hashes the installed APK at sourceDir with the named MessageDigest algorithm, for
        // example "SHA-256". The result is null when the application info is missing.
        // FileNotFoundException reaches the caller if the file cannot be opened, and computeDigest
        // closes the stream.
        String result = null;

        PackageManager manager = context.getPackageManager();

        String applicationPackageName = context.getPackageName();

        ApplicationInfo appInfo = null;
        try {
            appInfo = manager.getApplicationInfo(applicationPackageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            appInfo = null;
        }

        if (appInfo != null && appInfo.sourceDir != null) {
            FileInputStream fileInputStream = new FileInputStream(appInfo.sourceDir);
            result = computeDigest(fileInputStream, digestName);
        }
        return result;
    }

    /**
     * Performs the digest computation and closes the stream.
     *
     * @return the digested string (Hex)
     */
    public String computeDigest(InputStream stream, String algorithm) {

        // Reads the stream in 8192-byte chunks and skips zero-length reads. Each digest byte is
        // masked to 0–255 and 0x100 is added, which gives three hex digits; the first is dropped,
        // keeping two zero-padded digits. So 0x0A becomes 266, then "10a", then "0a", and -1
        // becomes 511, then "1ff", then "ff". The hex is upper-cased. Every exception happens
        // before anything is appended, so a failure returns an empty string. The stream is always
        // closed, and close errors are ignored.
        StringBuilder result = new StringBuilder();
        MessageDigest clientHashes;
        final int BUFFER_SIZE = 8192;
        final int BYTE_FF = 0xFF;

        try {

            byte[] buffer = new byte[BUFFER_SIZE];

            clientHashes = MessageDigest.getInstance(algorithm);

            for (int index = stream.read(buffer); index != -1; index = stream.read(buffer)) {
                if (index > 0) {
                    clientHashes.update(buffer, 0, index);
                }
            }
            byte[] clientHashesDigest = clientHashes.digest();

            for (int i = 0; i < clientHashesDigest.length; i++) {
                result.append(Integer.toString((clientHashesDigest[i] & BYTE_FF) + 0x100, 16).substring(1));
            }

        } catch (Exception e) {
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException exc) {
                }
            }
        }
        return result.toString().toUpperCase();
    }

    /**
     * Counts the number of user installed apps.
     */
    public static int countUserApps(Context context) {
        // Counts packages with neither the system flag nor the updated-system flag, plus the
        // package equal to Constants.PACKAGE_NAME even when it is a system package. On an
        // exception the count reached so far is returned, so the result can be partial.
        Logger2.logWithTag(StringDecoder.decode(""), Log.DEBUG, StringDecoder.decode(""));
        int count = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> apps = getPackageInfoList(packageManager);
            Iterator<PackageInfo> iter = apps.iterator();
            while (iter.hasNext()) {
                PackageInfo info = iter.next();
                if (!isSystemApp(info) || info.packageName.equals(Constants.PACKAGE_NAME)) {
                    count++;
                }
            }
        } catch (Exception e) {
            Logger2.logMessage(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode(""), e);
        }

        return count;
    }

    /**
     * Either flag marks a system app. applicationInfo must be non-null, or this throws a
     * NullPointerException.
     */
    public static boolean isSystemApp(PackageInfo pInfo) {
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ||
                ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    /**
     * Returns false when the package is not installed or the lookup fails for any reason.
     * Otherwise versionCode is compared inclusively, so installed 120 against required 100 gives
     * true, and 100 against 100 also gives true.
     */
    public static boolean isPackageVersionAtLeast(Context context, String packageName, int requiredVersion) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packgeInfo;
        try {
            packgeInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;

        } catch (Exception e) {
            return false;

        }
        return packgeInfo.versionCode >= requiredVersion;
    }

    /**
     * Invokes a PackageManager method by reflection with a single int flag
     * argument and returns its result as a package list.
     */
    @SuppressWarnings("unchecked")
    public static List<PackageInfo> getPackageInfoList(PackageManager packageManager) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The method name comes from a byte array and must name a public method taking one int.
        // GET_UNINSTALLED_PACKAGES also includes packages that were removed but kept their data.
        // Reflection failures reach the caller, and the result is cast without checking its
        // elements.
        Class<?>[] parameterTypes = new Class<?>[]{int.class};
        Method packagesMethod = packageManager.getClass().getMethod(new String(new byte[]{}), parameterTypes);
        Object[] parameterValues = new Object[]{PackageManager.GET_UNINSTALLED_PACKAGES};
        List<PackageInfo> packageInfos = (List<PackageInfo>) packagesMethod.invoke(packageManager, parameterValues);
        return packageInfos;
    }

    /**
     * Below API 17 the value comes from Settings.Secure, and from 17 onward from Settings.Global,
     * with default 0. Unlike isGlobalSettingPositive, any nonzero value is true here, including
     * negatives. Exceptions are logged and give false.
     */
    public static boolean isSettingFlagEnabled(Context context) {
        int settingValue;
        try {
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            if (sdkVersion < 17) {
                settingValue = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
            } else {
                settingValue = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
            }
        } catch (Exception e) {
            Logger2.logMessage(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode(""), e);
            return false;
        }

        return settingValue != 0;
    }

    /**
     * Returns the result of RootChecks.isDeviceRooted. Catching Throwable also covers errors such
     * as NoClassDefFoundError, so only a true from the check itself yields true.
     */
    public static boolean isAdTrackingLimited(Context context) {
        try {
            return RootChecks.isDeviceRooted(context);
        } catch (Throwable e) {
            Logger2.logMessage(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode(""), e);
            return false;
        }
    }

    /**
     * Returns AdIdCheck.isEnabled; any Throwable, including linkage errors, is logged and gives
     * false.
     */
    public static boolean isAdvertisingIdEnabled(Context context) {
        try {
            return com.startapp.android.adid.AdIdCheck.isEnabled(context);
        } catch (Throwable e) {
            Logger2.logMessage(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode(""), e);
            return false;
        }
    }

    /**
     * Get the application signing signatures as char strings, sorted and
     * separated by ';' when there are several.
     *
     * @return String of the signing signatures, or NULL if there are none or there was an error.
     */
    public static String getSigningSignatures(Context context) {
        // Sorting by char string makes the output independent of the order PackageManager returns.
        // For example, signatures "b1" and "a2" give "a2;b1". The sort reorders the
        // packageInfo.signatures array in place. No signatures, or an exception, logs and falls
        // through to null.
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;

            // make sure we have signatures
            if (signatures != null && signatures.length > 0) {
                // if one exists we'll just return it
                if (signatures.length == 1) {
                    return signatures[0].toCharsString();
                } else {
                    // sort the signatures if there's more than 1
                    Arrays.sort(signatures, new Comparator<Signature>() {
                        @Override
                        public int compare(Signature sig1, Signature sig2) {
                            return sig1.toCharsString().compareTo(sig2.toCharsString());
                        }
                    });
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < signatures.length; i++) {
                        sb.append(signatures[i].toCharsString());
                        // The separator goes only between entries, so there is no trailing ';'.
                        if (i < (signatures.length - 1))
                            sb.append(';');
                    }

                    return sb.toString();
                }
            }

            Logger2.logWithTag(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode(""));
        } catch (Exception e) {
            Logger2.logMessage(StringDecoder.decode(""), Log.ERROR, StringDecoder.decode(""), e);
        }

        return null;
    }
}
