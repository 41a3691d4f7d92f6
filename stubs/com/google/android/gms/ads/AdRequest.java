// Stand-in for Google Play services AdRequest: only the members the project uses.
package com.google.android.gms.ads;

public class AdRequest {
    public static int ERROR_CODE_INTERNAL_ERROR;
    public static int ERROR_CODE_INVALID_REQUEST;
    public static int ERROR_CODE_NETWORK_ERROR;
    public static int ERROR_CODE_NO_FILL;
}
