/*
 * Reads the installed app's package record through the context held by SdkInfo and turns it into
 * plain values: the version name, the version code and its text form, the device model, SHA-1
 * digests of the signing certificates, and the first install and last update times. Every getter
 * that reads the package falls back to an empty or zero value when no context is set or the lookup
 * fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The installed app's build facts: version, build number, device, signing keys and install times. */
final class SdkBuildInfo {
    private SdkBuildInfo() {
    }

    /**
     * Returns null when SdkInfo has no context yet or the package manager throws; each caller
     * turns that null into its own default.
     */
    private static PackageInfo packageInfo(int flags) {
        Context context = SdkInfo.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (Exception e) {
            return null;
        }
    }

    static String getVersion() {
        PackageInfo info = packageInfo(0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    static int getVersionCode() {
        PackageInfo info = packageInfo(0);
        return info == null ? 0 : info.versionCode;
    }

    static String getBuildId() {
        // A version code of 42 gives "42", and an unknown one gives "0".
        return String.valueOf(getVersionCode());
    }

    static String getDeviceName() {
        return Build.MODEL;
    }

    static boolean isEnabled() {
        return SdkInfo.isReady();
    }

    /** The SHA-1 digests (hex) of the app's signing certificates. */
    static List<String> getTrackedKeys() {
        List<String> keys = new ArrayList<>();
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null) {
            return keys;
        }
        for (Signature signature : info.signatures) {
            try {
                // Each certificate yields one lowercase hex string of 40 characters; if one digest
                // fails, only that certificate is skipped.
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xff makes the byte non-negative, so byte -1 prints as "ff"
                    // instead of a sign-extended value.
                    sb.append(String.format("%02x", b & 0xff));
                }
                keys.add(sb.toString());
            } catch (Exception ignored) {
            }
        }
        return keys;
    }

    static long getFirstLaunchTime() {
        PackageInfo info = packageInfo(0);
        return info == null ? 0L : info.firstInstallTime;
    }

    static long getLastLaunchTime() {
        PackageInfo info = packageInfo(0);
        // This is the package's last update time in epoch milliseconds, which equals the install
        // time when the app was never updated.
        return info == null ? 0L : info.lastUpdateTime;
    }
}
