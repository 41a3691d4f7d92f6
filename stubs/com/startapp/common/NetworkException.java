// Stand-in for the StartApp SDK's network error. Unchecked, as NetworkUtils throws it without declaring it.
package com.startapp.common;

public class NetworkException extends RuntimeException {
    private final boolean retryable;
    private final int errorCode;

    public NetworkException(String message, Throwable cause) {
        this(message, cause, true, 0);
    }

    public NetworkException(String message, Throwable cause, int errorCode) {
        this(message, cause, true, errorCode);
    }

    public NetworkException(String message, Throwable cause, boolean retryable, int errorCode) {
        super(message, cause);
        this.retryable = retryable;
        this.errorCode = errorCode;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
