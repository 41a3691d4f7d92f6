// Stand-in for Google Mobile Ads' AdvertisingIdClient: only the members the project uses.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import java.io.IOException;

public class AdvertisingIdClient {
    /**
     * Null here; the library returns an Info with the advertising ID.
     */
    public static Object getAdvertisingIdInfo(Context p0) throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException { return null; }
    public static boolean getIsAdIdFakeForDebugLogging(Context p0) throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException { return false; }
}
