/*
 * Builds a service name string and reads a string or writes a boolean flag in one named preference
 * store.
 */
package com.inmobi.commons.android;

import android.content.Context;

import com.inmobi.commons.core.storage.PreferenceStore;

import unnamed.StringDecoder;

public final class PrefsHelper {
    public static String getServiceName() {
        String str = "";
        // Digits are shifted to letters, dots get a separator
        for (char c : StringDecoder.decryptString("").toCharArray()) {
            if (c == '.') {
                str = str + StringDecoder.decryptString("");
            } else {
                // Each character is shifted by (c - 48) + 65, so '0' becomes 'A', '1' becomes 'B'
                // and '9' becomes 'J'; any non-digit moves by the same 17.
                str = str + ((char) ((c - 48) + 65));
            }
        }
        // The shifted text is placed between a fixed prefix and suffix.
        return new StringBuilder(StringDecoder.decryptString("")).append(str).append(StringDecoder.decryptString("")).toString();
    }

    public static String getPreferenceValue(Context context) {
        return PreferenceStore.getInstance(context, StringDecoder.decryptString("")).getString(StringDecoder.decryptString(""));
    }

    public static void setPreferenceFlag(Context context, boolean z) {
        PreferenceStore.getInstance(context, StringDecoder.decryptString("")).putBoolean(StringDecoder.decryptString(""), z);
    }
}
