// Stand-in for the object Google Mobile Ads' zzxe hands out as c: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzxe_c {
    public void c() throws RemoteException {  }
}
