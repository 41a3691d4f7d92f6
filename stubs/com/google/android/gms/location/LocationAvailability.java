// Stand-in for Google Play services' LocationAvailability: only the members the project uses.
package com.google.android.gms.location;

public class LocationAvailability {

}
