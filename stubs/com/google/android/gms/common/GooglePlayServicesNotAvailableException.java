// Stand-in for Google Play services' GooglePlayServicesNotAvailableException: only the members the project uses.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

}
