// Stand-in for the Facebook Audience Network SDK's parsed ad-server response: its kind and ad queue.
package com.facebook.ads.internal.u;

public class e {
    /** Response kinds: a unknown, b error, c ads. */
    public enum a {
        a, b, c
    }

    private final a type;
    private final com.facebook.ads.internal.m.c queue;

    public e(a type) {
        this(type, null);
    }

    e(a type, com.facebook.ads.internal.m.c queue) {
        this.type = type;
        this.queue = queue;
    }

    public com.facebook.ads.internal.m.c a() {
        return queue;
    }

    public a b() {
        return type;
    }

    /** The response's unique id (ads responses only). */
    public String c() {
        return null;
    }

    /** The response's checksum (ads responses only). */
    public String d() {
        return null;
    }

    /** The response's hash (ads responses only). */
    public String e() {
        return null;
    }
}
