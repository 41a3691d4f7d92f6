// Stand-in for Google Play services' LocationListener: only the members the project uses.
package com.google.android.gms.location;

public class LocationListener {

}
