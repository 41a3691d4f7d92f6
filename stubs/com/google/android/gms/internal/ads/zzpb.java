// Stand-in for Google Mobile Ads internal type zzpb: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzpb implements zzoo, zzoq {
    public Object j() throws RemoteException { return null; }
}
