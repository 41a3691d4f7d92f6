// Stand-in for Google Mobile Ads internal type zzsf: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzsf {
    public zzsf_s s() throws RemoteException { return null; }
}
