// Stand-in for the InMobi SDK's InMobiAdRequestStatus: the outcome of an ad request, a code and a message.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_ERROR, NETWORK_UNREACHABLE, NO_FILL, REQUEST_INVALID, REQUEST_PENDING, REQUEST_TIMED_OUT,
        INTERNAL_ERROR, SERVER_ERROR, AD_ACTIVE, EARLY_REFRESH_REQUEST, AD_NO_LONGER_AVAILABLE,
        MISSING_REQUIRED_DEPENDENCIES, REPETITIVE_LOAD, GDPR_COMPLIANCE_ENFORCED, MONETIZATION_DISABLED,
        FETCHING_SIGNALS_STATE_ERROR, LOAD_CALLED_AFTER_GET_SIGNALS, INVALID_RESPONSE_IN_LOAD,
        GET_SIGNALS_CALLED_WHILE_LOADING
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
        // This stub reuses the enum name, while the SDK's status carries a readable description
        // for each code.
        this.message = statusCode.name();
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
