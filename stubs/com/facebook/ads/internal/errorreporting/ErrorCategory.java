// Stand-in for the Facebook Audience Network SDK's error categories: the codes that error reports carry.
package com.facebook.ads.internal.errorreporting;

public final class ErrorCategory {
    public static final int SERVICE_BIND_ERROR = 2001;
    public static final int MISSING_AD = 2002;
    public static final int MISSING_BUNDLE = 2003;
}
