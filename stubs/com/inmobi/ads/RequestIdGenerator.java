// Stand-in for the InMobi SDK's per-request id and response key: a fresh id each request, an empty key.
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
