// Stand-in for the Facebook Audience Network SDK's AdError: an error code and message given to listeners.
package com.facebook.ads;

import com.facebook.ads.internal.protocol.AdErrorType;

public class AdError {
    public static final AdError CACHE_ERROR = new AdError(2002, "Cache error");
    public static final AdError SHOW_CALLED_BEFORE_LOAD_ERROR = new AdError(7004, "Show called before load");
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static AdError internalError(int errorCode) {
        return new AdError(errorCode, "Internal error");
    }

    public static AdError getAdErrorFromWrapper(com.facebook.ads.internal.protocol.a wrapper) {
        AdErrorType type = wrapper.a();
        return new AdError(type.getErrorCode(), wrapper.b() != null ? wrapper.b() : type.getDefaultErrorMessage());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
