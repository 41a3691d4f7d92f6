/*
 * Gathers device facts as request parameters: brand, maker, model, a network-type string, locale
 * and music volume. getNetworkType feeds both getDeviceParams and getConnectionType, which sorts
 * that string into 0, 1 or 2 by prefix. Each call fetches the context from SdkContext. A missing
 * context or permission gives empty or zero values instead of errors.
 */
package com.inmobi.commons.core.utilities.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.utilities.ContextChecks;
import unnamed.StringDecoder;

public class DeviceInfo {
    /**
     * Get network type
     *
     * @return String
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    private static String getNetworkType() {
        // Stays "" when there is no context, the permission check fails, there is no connectivity
        // manager or active network, or, on API 28 and up, the active network reports no
        // capabilities.
        Context context = SdkContext.getContext();
        String networkType = "";
        if (null != context) {
            if (ContextChecks.hasPermission(context, StringDecoder.decryptString(""), StringDecoder.decryptString(""))) {
                ConnectivityManager connMgr = ((ConnectivityManager) context.getSystemService(StringDecoder.decryptString("")));
                if (connMgr != null) {
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            int type = networkInfo.getType();
                            int subType = networkInfo.getSubtype();
                            // Below API 28, a mobile network gives its type and subtype joined by
                            // a separator, Wi-Fi gives a fixed label, and any other type gives
                            // just its number.
                            if (type == ConnectivityManager.TYPE_MOBILE) {
                                networkType = type + StringDecoder.decryptString("") + subType;
                            } else if (type == ConnectivityManager.TYPE_WIFI) {
                                networkType = StringDecoder.decryptString("");
                            } else {
                                networkType = Integer.toString(type);
                            }
                        } else {
                            Network network = connMgr.getActiveNetwork();
                            NetworkCapabilities nwCapabilities = connMgr.getNetworkCapabilities(network);
                            if (nwCapabilities != null) {
                                // Transports are tested in this order and the first match wins, so
                                // a network that reports several transports gets the label of the
                                // one checked first. Cellular still takes its subtype from the
                                // older NetworkInfo.
                                if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                    networkType = new StringBuilder(StringDecoder.decryptString("")).append(networkInfo.getSubtype()).toString();
                                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                    networkType = StringDecoder.decryptString("");
                                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                                    networkType = StringDecoder.decryptString("");
                                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                    networkType = StringDecoder.decryptString("");
                                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                    networkType = StringDecoder.decryptString("");
                                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                                    networkType = StringDecoder.decryptString("");
                                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                                    networkType = StringDecoder.decryptString("");
                                } else {
                                    networkType = StringDecoder.decryptString("");
                                }
                            }
                        }
                    }
                }
            }
        }
        return networkType;
    }

    /**
     * To get device params
     *
     * @return Map
     */
    public static Map<String, String> getDeviceParams(boolean isVolumeRestricted) {
        // Entries are added one at a time inside the try, so an exception keeps the entries
        // already added and drops the rest.
        Map<String, String> params = new HashMap<>();
        try {
            params.put(StringDecoder.decryptString(""), Build.BRAND);
            params.put(StringDecoder.decryptString(""), Build.MANUFACTURER);
            params.put(StringDecoder.decryptString(""), Build.MODEL);
            params.put(StringDecoder.decryptString(""), getNetworkType());
            params.put(StringDecoder.decryptString(""), Locale.getDefault().toString());
            String volumeKey = StringDecoder.decryptString("");
            Context context = SdkContext.getContext();
            int volume;
            if (null != context && !isVolumeRestricted) {
                AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decryptString(""));
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Volume is a whole percentage of the music stream's maximum, using integer
                // division: current 7 of maximum 15 gives 700 / 15 = 46. A maximum of 0 throws,
                // the catch absorbs it, and the volume entry is left out.
                volume = currentVolume * 100 / maxVolume;
            } else {
                // Reports 0 when the caller restricts volume reading or no context is available.
                volume = 0;
            }
            params.put(volumeKey, String.valueOf(volume));
        } catch (Exception exception) {
            String sb = DeviceInfo.class.getSimpleName() + StringDecoder.decryptString("") +
                    exception.getMessage();
        }
        return params;
    }

    public static int getConnectionType() {
        String networkType = getNetworkType();
        // Prefixes are tested in order, so a string matching both prefixes gets 0, and one
        // matching neither gets 2.
        if (networkType.startsWith(StringDecoder.decryptString("")))
            return 0;
        else if (networkType.startsWith(StringDecoder.decryptString("")))
            return 1;
        else
            return 2;

    }

    /**
     * Returns the raw music-stream level, not the percentage that getDeviceParams reports; the
     * context must be non-null.
     */
    public static int getAudioVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decryptString(""));
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
