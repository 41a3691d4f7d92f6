// Stand-in for Google Mobile Ads internal type zzoq: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzoq {
    static zzoq_a a(zzoq p0) { return null; }
    static void b(zzoq p0) {  }
    default Object j() throws RemoteException { return null; }
}
