// Stand-in for Google Mobile Ads internal type zzxq: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import java.util.List;

public class zzxq {
    public void a(IObjectWrapper p0, zzjj p1, Object p2, zzahv p3, Object p4) throws RemoteException {  }
    public void a(IObjectWrapper p0, Object p1, List p2) {  }
    public boolean g() { return false; }
    public boolean m() { return false; }
}
