// Stand-in for the object Google Mobile Ads' zzbc_e hands out as m: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

public class zzbc_e_m {
    public zzbc_e_m_get get(String p0) throws RemoteException { return null; }
}
