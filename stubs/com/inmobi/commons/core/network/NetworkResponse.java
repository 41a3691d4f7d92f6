// Stand-in for the InMobi SDK's NetworkResponse: a body, or an error with a code and message.
package com.inmobi.commons.core.network;

public class NetworkResponse {
    public enum ErrorCode {
        NETWORK_UNAVAILABLE(0), UNKNOWN_ERROR(-1);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static final class Error {
        public final ErrorCode code;
        public final String message;

        public Error(ErrorCode code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public Error error;
    private byte[] body;

    public boolean isError() {
        return error != null;
    }

    public Error getError() {
        return error;
    }

    public int getErrorCode() {
        return error == null ? 0 : error.code.getValue();
    }

    public void setResponseBytes(byte[] bytes) {
        body = bytes;
    }

    public String getBody() {
        return body == null ? null : new String(body);
    }

    public String body() {
        return getBody();
    }

    public long getResponseSize() {
        return body == null ? 0 : body.length;
    }
}
