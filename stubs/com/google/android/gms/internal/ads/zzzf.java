// Stand-in for Google Mobile Ads internal type zzzf: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzzf {
    public void a(String p0) throws RemoteException {  }
}
