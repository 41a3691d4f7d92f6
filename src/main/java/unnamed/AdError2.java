package unnamed;

/** Result of an ad load: a code reported to analytics and a short message; OK, SUCCESS and NONE mean no error. */
public enum AdError2 {
    OK(0, "ok"),
    SUCCESS(0, "success"),
    NONE(0, "none"),
    NO_FILL(1001, "no fill"),
    NETWORK_ERROR(1002, "network error"),
    CONNECTION_ERROR(1003, "connection error"),
    SERVER_ERROR(1004, "server error"),
    TIMEOUT(1005, "timeout"),
    INVALID_REQUEST(1006, "invalid request"),
    INTERNAL_ERROR(1007, "internal error"),
    TOO_FREQUENT(1008, "too frequent"),
    LOAD_TOO_FREQUENTLY(1009, "load too frequently"),
    ALREADY_SHOWING(1010, "already showing"),
    AD_EXPIRED(1011, "ad expired"),
    CONSENT_REQUIRED(1012, "consent required"),
    NO_ACTIVITY(1013, "no activity"),
    LOAD_DISABLED(1014, "load disabled"),
    LOAD_FAILED(1015, "load failed"),
    LOAD_ERROR(1016, "load error"),
    FAILED(1017, "failed"),
    MEDIATION_ERROR(1018, "mediation error"),
    ADAPTER_NOT_FOUND(2001, "adapter not found"),
    ADAPTER_EXCEPTION(2002, "adapter exception"),
    ADAPTER_CONFIGURATION_ERROR(2003, "adapter configuration error"),
    RENDERER_CONFIGURATION_ERROR(2004, "renderer configuration error"),
    INVALID_CONFIG(2005, "invalid config"),
    NO_PRESENTER(2006, "no presenter"),
    PARSE_ERROR(3001, "parse error"),
    NOT_PERMITTED(3002, "not permitted"),
    PERMISSION_DENIED(3003, "permission denied"),
    NO_TICKET(3004, "no ticket"),
    NO_URL(3005, "no url"),
    IMAGE_DOWNLOAD_FAILED(3006, "image download failed"),
    EMPTY_RESPONSE(3007, "empty response"),
    EMPTY_PAYLOAD(3008, "empty payload"),
    GENERIC_ERROR(9001, "generic error"),
    OTHER_ERROR(9002, "other error"),
    UNSPECIFIED(9999, "unspecified");

    /** numeric code as reported */
    public final String code;
    public final String message;
    /** the code under the names the event builders read */
    public final String errorId;
    /** the message kept when a result is replaced by TIMEOUT */
    public final String errorTag;
    public final String attribution;

    AdError2(int code, String message) {
        this.code = String.valueOf(code);
        this.message = message;
        this.errorId = this.code;
        this.errorTag = message;
        this.attribution = message;
    }
}
