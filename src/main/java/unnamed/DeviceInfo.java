/*
 * Describes the device for reports: the Android id read from the secure settings, a maker, model
 * and release string built from Build constants, and a coarse network label taken from the active
 * connection's mobile subtype.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** The device as the app reports it: its id, a short description, and the kind of network it is on. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The device's Android id ("" if there is none). */
    public static String getId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Gives the same result as getId under a second name.
     */
    public static String get(Context context) {
        return getId(context);
    }

    /** Maker, model and Android version. */
    public static String getDeviceInfo(Context context) {
        // The context is unused; the three Build values are joined with single spaces, so a value
        // that itself holds a space makes the string hard to split back.
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = NetworkInfo2.active(context);
        // No active network, or one not connected, gives "NONE" before the type is looked at.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Wi-Fi is tested first, so the subtype switch below is reached only for other connected
        // networks.
        if (NetworkInfo2.getNetworkType(context) == NetworkInfo2.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Any subtype not listed, including unknown ones, falls back to "MOBILE"; IWLAN counts
            // as 4G.
            default:
                return "MOBILE";
        }
    }
}
