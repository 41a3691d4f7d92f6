// Stand-in for Google Mobile Ads internal type zzjr: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

public class zzjr {
    public static void a(Context p0, String p1) {  }
    public static zzjr_b b(zzjr p0) { return null; }
    public static zzjr_e e(zzjr p0) { return null; }
    public static zzjr_g g(zzjr p0) { return null; }

    public abstract class a {
        public abstract Object a() throws RemoteException;
        public abstract Object a(zzld remoteCreator) throws RemoteException;
    }
}
