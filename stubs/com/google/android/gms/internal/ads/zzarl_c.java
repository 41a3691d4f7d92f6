// Stand-in for the object Google Mobile Ads' zzarl hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzarl_c {
    public void a() throws RemoteException {  }
    public void a(boolean p0) throws RemoteException {  }
    public void b() throws RemoteException {  }
    public void c() throws RemoteException {  }
    public void d() throws RemoteException {  }
}
