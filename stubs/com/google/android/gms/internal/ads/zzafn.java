// Stand-in for Google Mobile Ads internal type zzafn: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzafn {
    public zzaej a(zzaef p0) throws RemoteException { return null; }
}
