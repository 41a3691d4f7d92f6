// Stand-in for the Facebook Audience Network SDK's CacheUtil: MD5 of a URL in hex, for file names.
package com.facebook.ads.internal.storage.cache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CacheUtil {
    public static String hash(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
