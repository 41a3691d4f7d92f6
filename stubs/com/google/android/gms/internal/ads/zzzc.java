// Stand-in for Google Mobile Ads internal type zzzc: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.ads.AdRequest;

public class zzzc {
    public static Object a(AdRequest.ErrorCode p0) throws RemoteException { return null; }
}
