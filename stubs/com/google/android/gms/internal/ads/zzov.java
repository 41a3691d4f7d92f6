// Stand-in for Google Mobile Ads internal type zzov: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzov {
    public static zzov_a a(zzov p0) { return null; }
    public static void b(zzov p0) {  }
    public Object n() throws RemoteException { return null; }
}
