// Stand-in for the InMobi SDK's NetworkAvailability: connectivity from Android's ConnectivityManager, and URL macros.
package com.inmobi.commons.core.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.inmobi.commons.android.SdkContext;

import java.util.Map;

public final class NetworkAvailability {
    public static boolean isAvailable() {
        Context context = SdkContext.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isAvailable();
    }

    public static String replaceMacros(String url, Map<String, String> macros) {
        if (url == null || macros == null) {
            return url;
        }
        for (Map.Entry<String, String> macro : macros.entrySet()) {
            url = url.replace(macro.getKey(), macro.getValue());
        }
        return url;
    }
}
