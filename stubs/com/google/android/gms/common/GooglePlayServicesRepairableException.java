// Stand-in for Google Play services' GooglePlayServicesRepairableException: only the members the project uses.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

}
