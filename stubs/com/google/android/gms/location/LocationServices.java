// Stand-in for Google Play services' LocationServices: only the members the project uses.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static Api a;
}
