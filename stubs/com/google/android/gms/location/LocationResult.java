// Stand-in for Google Play services' LocationResult: only the members the project uses.
package com.google.android.gms.location;

public class LocationResult {

}
