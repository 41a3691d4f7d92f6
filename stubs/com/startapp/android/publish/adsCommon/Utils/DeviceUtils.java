// Stand-in for the StartApp SDK's utility class: JSON through JsonDeserializer, web views through WebView.
package com.startapp.android.publish.adsCommon.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.common.json.JsonDeserializer;

import java.util.Arrays;

public class DeviceUtils {
    public static <T> T fromJson(String json, Class<T> type) {
        return new JsonDeserializer(json).parse(type, null);
    }

    public static void prepare(Context context, AdPreferences adPreferences) {
    }

    public static String getNetworkId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperator();
    }

    public static boolean isFeatureEnabled(long feature) {
        return false;
    }

    public static boolean deepEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashAll(Object... values) {
        return Arrays.deepHashCode(values);
    }

    public static String extractBetween(String text, String start, String end) {
        if (text == null) {
            return null;
        }
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? null : text.substring(from, to);
    }

    public static String getValueFromHtml(String html, String start, String end) {
        return extractBetween(html, start, end);
    }

    public static void loadHtml(Context context, WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public static void callJavascript(WebView webView, String function, Object... args) {
        if (webView == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i == 0 ? "" : ",").append('"').append(args[i]).append('"');
        }
        webView.loadUrl(sb.append(')').toString());
    }

    public static void destroyWebView(final WebView webView, long delayMillis) {
        if (webView == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.destroy();
            }
        }, delayMillis);
    }
}
