/*
 * Reads the device's current Wi-Fi connection into a WifiInfoData record. currentWifiInfo returns
 * one only when the SDK context is set, a permission check passes and the session settings allow
 * Wi-Fi; it then passes the bit flags in wifiOnlyLevel to buildWifiInfo. buildWifiInfo queries the
 * Wi-Fi system service, filters and trims the SSID, and packs the BSSID through parseBssid.
 * Exceptions during the query are reported to EventManager rather than thrown.
 */
package com.inmobi.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.utilities.ContextChecks;
import com.inmobi.location.LocationTracker;

import unnamed.StringDecoder;

public final class WifiConnectionInfo {
    public static WifiInfoData currentWifiInfo() {
        if (SdkContext.isContextSet() && ContextChecks.hasPermission(SdkContext.getContext(), StringDecoder.decryptString(""), StringDecoder.decryptString("")) && LocationTracker.getInstance().config.sessionSettings.wifiAllowed && LocationTracker.getInstance().config.sessionSettings.enabled) {
            int logSensitiveData = LocationTracker.getInstance().config.sessionSettings.wifiOnlyLevel;
            // Bit 2 clear makes logSensitiveData true, and bit 1 set strips the name: level 3
            // gives (false, true), while level 0 gives (true, false).
            return buildWifiInfo(!(hasFlag(logSensitiveData, 2)), hasFlag(logSensitiveData, 1));
        }
        return null;
    }

    /**
     * True only when every bit of flag is set in flags.
     */
    private static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    private static WifiInfoData buildWifiInfo(boolean logSensitiveData, boolean stripName) {
        Context context = SdkContext.getContext();
        if (context == null) {
            return null;
        }
        String bssid;
        String ssid;
        WifiInfoData wi = null;

        try {
            WifiManager wm = (WifiManager) context.getSystemService(StringDecoder.decryptString(""));
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo != null) {
                bssid = wifiInfo.getBSSID();
                ssid = wifiInfo.getSSID();
                // A record is built only for a non-null BSSID, and, when logSensitiveData is true,
                // only if the SSID is null or lacks the decoded suffix.
                if (bssid != null && (!logSensitiveData || ssid == null || !ssid.endsWith(StringDecoder.decryptString("")))) {
                    wi = new WifiInfoData();
                    wi.bssid = parseBssid(bssid);
                    // substring removes exactly one character from each end.
                    if (ssid != null && ssid.startsWith(StringDecoder.decryptString("")) && ssid.endsWith(StringDecoder.decryptString("")))
                        ssid = ssid.substring(1, ssid.length() - 1);

                    wi.ssid = stripName ? null : ssid;
                    wi.rssi = wifiInfo.getRssi();
                    wi.ip = wifiInfo.getIpAddress(); //gives current connection's IP
                }
            }
        } catch (NoSuchMethodError noSuchMethodError) {
            // NoSuchMethodError is an Error, not an Exception, so the catch below would not see
            // it.
            EventManager.getInstance().storeAndFlush(new ExceptionReport(noSuchMethodError));

        } catch (Exception exception) {
            EventManager.getInstance().storeAndFlush(new ExceptionReport(exception));
        }

        return wi;
    }

    /**
     * Six hex groups pack big-endian into the low 48 bits: groups 01 through 06 give
     * 0x010203040506. Any non-hex group yields 0.
     */
    private static long parseBssid(final String bssid) {
        String[] bssidValue = bssid.split(StringDecoder.decryptString(""));
        byte b[] = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                b[i] = (byte) Integer.parseInt(bssidValue[i], 16);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        // Masking with 0xFF undoes sign extension, so "ff" stays 255 rather than becoming -1.
        long l = (long) ((b[5] & 0xFFL) | ((long) (b[4] & 0xFF) << 8) |
                ((long) (b[3] & 0xFF) << 16) | ((long) (b[2] & 0xFF) << 24) |
                ((long) (b[1] & 0xFF) << 32) | ((long) (b[0] & 0xFF) << 40));

        return l;
    }
}
