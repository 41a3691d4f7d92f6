// Stand-in for the Facebook Audience Network SDK's AdErrorType: internal error kinds with their public codes.
package com.facebook.ads.internal.protocol;

public enum AdErrorType {
    UNKNOWN_ERROR(-1, "Unknown error"),
    NETWORK_ERROR(1000, "Network error"),
    NO_FILL(1001, "No fill"),
    LOAD_TOO_FREQUENTLY(1002, "Ad was re-loaded too frequently"),
    SERVER_ERROR(2000, "Server error"),
    INTERNAL_ERROR(2001, "Internal error"),
    CACHE_FAILURE_ERROR(2002, "Cache error"),
    MEDIATION_ERROR(3001, "Mediation error"),
    ERROR_MESSAGE(2000, "Error"),
    UNKNOWN_RESPONSE(2001, "Unknown response"),
    PARSER_FAILURE(2001, "Failed to parse response"),
    AD_REQUEST_FAILED(1000, "Ad request failed"),
    REMOTE_ADS_SERVICE_ERROR(2001, "Remote ads service error"),
    MISSING_DEPENDENCIES_ERROR(2001, "Missing dependency: %s"),
    CLEAR_TEXT_SUPPORT_NOT_ALLOWED(2001, "Clear text traffic not allowed"),
    NO_ADAPTER_ON_LOAD(2001, "No adapter on load"),
    NO_ADAPTER_ON_START(2001, "No adapter on start"),
    AD_ALREADY_STARTED(2001, "Ad already started"),
    LOAD_CALLED_WHILE_SHOWING_AD(2001, "Load called while showing ad"),
    INTERSTITIAL_CONTROLLER_IS_NULL(2001, "Interstitial controller is null"),
    IMAGE_CACHE_ERROR(2002, "Image cache error"),
    BROKEN_MEDIA_ERROR(2001, "Broken media"),
    UNSUPPORTED_AD_ASSET_NATIVEAD(2001, "Unsupported ad asset"),
    NO_ICONVIEW_IN_NATIVEBANNERAD(2001, "No icon view in native banner ad"),
    NO_MEDIAVIEW_IN_NATIVEAD(2001, "No media view in native ad");

    private final int errorCode;
    private final String defaultErrorMessage;

    AdErrorType(int errorCode, String defaultErrorMessage) {
        this.errorCode = errorCode;
        this.defaultErrorMessage = defaultErrorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDefaultErrorMessage() {
        return defaultErrorMessage;
    }

    public static AdErrorType adErrorTypeFromCode(int code, AdErrorType fallback) {
        for (AdErrorType type : values()) {
            if (type.errorCode == code) return type;
        }
        return fallback;
    }
}
