// Stand-in for Google Mobile Ads internal type zzaeq: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzaeq {
    public void a(zzaej p0) throws RemoteException {  }
}
