// Stand-in for the Facebook Audience Network SDK's error response: message and code.
package com.facebook.ads.internal.u;

public class g extends e {
    private final String message;
    private final int code;

    public g(String message, int code, com.facebook.ads.internal.m.c queue) {
        super(a.b, queue);
        this.message = message;
        this.code = code;
    }

    public String f() {
        return message;
    }

    public int g() {
        return code;
    }
}
