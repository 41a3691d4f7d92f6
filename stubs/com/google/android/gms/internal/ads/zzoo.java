// Stand-in for Google Mobile Ads internal type zzoo: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzoo {
    public static zzoo_a a(zzoo p0) { return null; }
    public static void b(zzoo p0) {  }
    public Object j() throws RemoteException { return null; }
}
