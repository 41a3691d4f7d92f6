// Stand-in for Google Mobile Ads internal type zzas: only the members the project uses.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.zzaqw;
import java.util.concurrent.CountDownLatch;

public class zzas {
    public static void a(Object p0, String p1, zzaqw p2) {  }
    public static void a(zzaqw p0) throws RemoteException {  }
    public static Object zza(Object p0, Object p1, CountDownLatch p2) { return null; }
}
