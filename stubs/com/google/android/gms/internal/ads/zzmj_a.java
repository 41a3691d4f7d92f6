// Stand-in for the object Google Mobile Ads' zzmj hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzmj_a {
    public void a(int p0) throws RemoteException {  }
}
