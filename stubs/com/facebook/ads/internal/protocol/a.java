// Stand-in for the Facebook Audience Network SDK's ad error wrapper: an error type and its message.
package com.facebook.ads.internal.protocol;

public class a {
    private final AdErrorType type;
    private final String message;

    public a(AdErrorType type, String message) {
        this.type = type;
        this.message = message != null ? message : type.getDefaultErrorMessage();
    }

    public static a a(AdErrorType type, String message) {
        return new a(type, message);
    }

    public static a a(b exception) {
        return new a(exception.a(), exception.getMessage());
    }

    public AdErrorType a() {
        return type;
    }

    public String b() {
        return message;
    }
}
