// Stand-in for Google Mobile Ads internal type zzane: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzane {
    public static void b(String p0) {  }
    public static void b(String p0, Throwable p1) {  }
    public static void c(String p0) {  }
    public static void c(String p0, Throwable p1) {  }
    public static void d(String p0, RemoteException p1) {  }
    public static void e(String p0) {  }
}
