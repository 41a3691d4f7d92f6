// Stand-in for Google Mobile Ads internal type zzxx: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzxx {
    public int a() throws RemoteException { return 0; }
}
