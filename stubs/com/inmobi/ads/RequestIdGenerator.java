// Stand-in for the InMobi SDK's per-request id and response key: a fresh id for each ad request; the stand-in
// ad server sends nothing encrypted, so the key is empty and text comes back as it is.
package com.inmobi.ads;

import java.util.UUID;

public final class RequestIdGenerator {
    public final byte[] key = new byte[0];
    public final byte[] iv = new byte[0];

    public String generate(boolean loggingEnabled, String trackerConfig) {
        return UUID.randomUUID().toString();
    }

    public String decrypt(String text) {
        return text;
    }
}
