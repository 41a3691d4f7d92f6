// Stand-in for Google Mobile Ads internal type zzqs: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzqs {
    public String l() throws RemoteException { return null; }
}
