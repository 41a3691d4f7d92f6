// Stand-in for the InMobi SDK's AdRequestException: an ad request that may not be made now.
package com.inmobi.ads.exceptions;

public class AdRequestException extends Exception {
    public AdRequestException(String message) {
        super(message);
    }
}
