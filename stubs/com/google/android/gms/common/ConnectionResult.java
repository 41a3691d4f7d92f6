// Stand-in for Google Play services' ConnectionResult: only the members the project uses.
package com.google.android.gms.common;

public class ConnectionResult {

}
