// Stand-in for Google Mobile Ads internal type zzahn: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzahn {
    public Object a;
    public static Object a(zzahn p0) throws RemoteException { return null; }
    public static void a(zzahn p0, zzjj p1, zzxq p2) {  }
    public void a(int p0) {  }
    public static Object b(zzahn p0) throws RemoteException { return null; }
}
