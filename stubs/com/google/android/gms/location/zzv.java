// Stand-in for Google Play services' zzv: only the members the project uses.
package com.google.android.gms.location;

public class zzv {
    public void a(LocationAvailability p0) {  }
    public void a(LocationResult p0) {  }
}
