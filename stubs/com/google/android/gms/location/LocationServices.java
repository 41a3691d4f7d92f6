// Stand-in for Google Play services LocationServices: only the members the project uses.
package com.google.android.gms.location;

public class LocationServices {
    public static Object a;
}
