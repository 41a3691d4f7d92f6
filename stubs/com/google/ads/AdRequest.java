// Stand-in for the legacy Google AdMob AdRequest: only its ErrorCode and Gender enums.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }
    public enum Gender { UNKNOWN, MALE, FEMALE }
}
