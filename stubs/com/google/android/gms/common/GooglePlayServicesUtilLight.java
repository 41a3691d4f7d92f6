// Stand-in for Google Play services' GooglePlayServicesUtilLight: only the members the project uses.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtilLight {
    public static Context getRemoteContext(Context p0) { return null; }
}
