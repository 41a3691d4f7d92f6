// Stand-in for the object Google Mobile Ads' zzbw hands out as s: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.zzny;

public class zzbw_s {
    public void a(zzny p0) throws RemoteException {  }
}
