// Stand-in for Google Mobile Ads internal type zzoq: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzoq {
    public static zzoq_a a(zzoq p0) { return null; }
    public static void b(zzoq p0) {  }
    public Object j() throws RemoteException { return null; }
}
