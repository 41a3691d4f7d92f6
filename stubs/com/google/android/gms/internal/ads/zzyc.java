// Stand-in for Google Mobile Ads internal type zzyc: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public class zzyc {
    public void a(IObjectWrapper p0) throws RemoteException {  }
    public boolean i() throws RemoteException { return false; }
}
