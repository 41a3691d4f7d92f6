// Stand-in for the Facebook Audience Network SDK's ads response: the ad queue and its ids.
package com.facebook.ads.internal.u;

public class f extends e {
    private final String uniqueId;
    private final String checksum;
    private final String hash;

    public f(com.facebook.ads.internal.m.c queue, String uniqueId, String checksum, String hash) {
        super(a.c, queue);
        this.uniqueId = uniqueId;
        this.checksum = checksum;
        this.hash = hash;
    }

    @Override
    public String c() {
        return uniqueId;
    }

    @Override
    public String d() {
        return checksum;
    }

    @Override
    public String e() {
        return hash;
    }
}
