// Stand-in for Google Mobile Ads internal type zzam: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.io.InputStream;
import java.io.OutputStream;

public class zzam {
    public static int a(InputStream p0) { return 0; }
    public static void a(OutputStream p0, Object p1) {  }
    public static void a(OutputStream p0, long p1) {  }
    public static Object b(InputStream p0) { return null; }
}
