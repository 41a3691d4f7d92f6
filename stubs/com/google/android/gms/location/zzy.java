// Stand-in for Google Play services' zzy: only the members the project uses.
package com.google.android.gms.location;

import android.location.Location;

public class zzy {
    public void a(Location p0) {  }
}
