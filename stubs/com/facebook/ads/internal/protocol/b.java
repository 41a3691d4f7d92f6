// Stand-in for the Facebook Audience Network SDK's ad exception: an error type with a message.
package com.facebook.ads.internal.protocol;

public class b extends Exception {
    private final AdErrorType type;

    public b(AdErrorType type, String message) {
        super(message);
        this.type = type;
    }

    public b(AdErrorType type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public AdErrorType a() {
        return type;
    }
}
