// Stand-in for the object Google Mobile Ads' zzbp hands out as a: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

public class zzbp_a {
    public void a(int p0) throws RemoteException {  }
    public void b() throws RemoteException {  }
    public void c() throws RemoteException {  }
}
