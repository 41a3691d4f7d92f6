// Stand-in for Google Play services' LocationCallback: only the members the project uses.
package com.google.android.gms.location;

public class LocationCallback {

}
