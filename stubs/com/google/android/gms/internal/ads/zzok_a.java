// Stand-in for the object Google Mobile Ads' zzok hands out as a: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzok_a {
    public void a(String p0) throws RemoteException {  }
}
