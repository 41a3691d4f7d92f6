// Stand-in for the StartApp SDK's device id helpers: one random id per process, Base64 for encoding.
package com.startapp.common.device;

import android.util.Base64;

import java.util.UUID;

public class IdentifierUtils {
    private static final String id = UUID.randomUUID().toString();

    public static String getId() {
        return id;
    }

    public static String getIdParamName() {
        return "id";
    }

    public static String getEncryptedIdParamName() {
        return "eid";
    }

    public static String encryptId(String value) {
        return encode(value);
    }

    public static String encode(String value) {
        return value == null ? null : Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }
}
