// Stand-in for Google Mobile Ads internal type zzxz: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public class zzxz {
    public void a(IObjectWrapper p0) throws RemoteException {  }
    public boolean k() throws RemoteException { return false; }
}
