// Stand-in for Google Play services' DeviceProperties: only the members the project uses.
package com.google.android.gms.common.util;

import android.content.Context;

public class DeviceProperties {
    public static boolean c(Context p0) { return false; }
}
