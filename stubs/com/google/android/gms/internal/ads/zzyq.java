// Stand-in for Google Mobile Ads internal type zzyq: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzyq {
    public static zzyq_a a(zzyq p0) throws RemoteException { return null; }
}
