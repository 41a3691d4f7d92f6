// Stand-in for Google Play services' zzs: only the members the project uses.
package com.google.android.gms.location;

public class zzs {

}
