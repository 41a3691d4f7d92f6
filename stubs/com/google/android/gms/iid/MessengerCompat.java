// Stand-in for Google Play services' MessengerCompat: only the members the project uses.
package com.google.android.gms.iid;

import android.os.IBinder;

public class MessengerCompat {
    public MessengerCompat(Object p0, IBinder p1) {}
    public MessengerCompat(IBinder p0) {}
    public MessengerCompat() {}
}
