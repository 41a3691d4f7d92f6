// Stand-in for Google Mobile Ads internal type zzoo: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzoo {
    static zzoo_a a(zzoo p0) { return null; }
    static void b(zzoo p0) {  }
    default Object j() throws RemoteException { return null; }
}
