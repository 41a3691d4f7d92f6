// Stand-in for the MoPub SDK's error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, SERVER_ERROR, INTERNAL_ERROR, NETWORK_INVALID_STATE
}
