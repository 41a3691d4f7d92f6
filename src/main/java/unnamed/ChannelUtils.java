package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.bean.DMSEInfo;

import java.io.IOException;
import java.io.InputStream;

/** The picked search engine, the engine list, the app's asset files, and the address scanner (request 4101). */
public final class ChannelUtils {
    public static final int REQUEST_SCAN = 4101;
    private static final String PREFS = "search_channel";
    private static final String KEY_CHANNEL = "channel";
    private static Context appContext;

    private ChannelUtils() {
    }

    public static void initSdk(Context context) {
        appContext = context.getApplicationContext();
        ServerChannelProvider.getInstance(appContext).loadServers(appContext);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The key of the engine picked, or "" if none was. */
    public static String getChannel(Context context) {
        return prefs(context).getString(KEY_CHANNEL, "");
    }

    public static void setChannel(Context context, DMSEInfo info) {
        prefs(context).edit().putString(KEY_CHANNEL, info == null || info.key == null ? "" : info.key).apply();
    }

    public static void clearChannel(Context context) {
        prefs(context).edit().remove(KEY_CHANNEL).apply();
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static InputStream openInputFile(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    public static String createEmptyString() {
        return "";
    }

    /** The barcode scanner app's scan request; it hands back what it read under SCAN_RESULT. */
    private static Intent scanIntent() {
        return new Intent("com.google.zxing.client.android.SCAN");
    }

    /** The barcode scanner app's share screen, which shows an address or text as a code. */
    private static Intent componentIntent() {
        return new Intent("com.google.zxing.client.android.SHARE");
    }

    /** Whether an app that scans addresses is there to start. */
    public static boolean isSupported(Activity activity) {
        return activity.getPackageManager().resolveActivity(scanIntent(), 0) != null;
    }

    public static void startAuthActivity(Activity activity) {
        try {
            activity.startActivityForResult(scanIntent(), REQUEST_SCAN);
        } catch (Exception e) {
        }
    }

    /** The address the scanner handed back, or null if it was cancelled. */
    public static String parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        String url = data.getStringExtra("SCAN_RESULT");
        return TextUtils.isEmpty(url) ? data.getDataString() : url;
    }

    public static boolean isComponentResolvable(Context context) {
        return context.getPackageManager().resolveActivity(componentIntent(), 0) != null;
    }

    public static void openComponent(Activity activity) {
        try {
            activity.startActivity(componentIntent());
        } catch (Exception e) {
        }
    }
}
