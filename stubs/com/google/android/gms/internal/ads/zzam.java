// Stand-in for Google Mobile Ads internal type zzam: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import unnamed.CacheInputStream;

public class zzam {
    public static int a(InputStream p0) throws IOException { return 0; }
    public static void a(OutputStream p0, Object p1) {  }
    public static void a(OutputStream p0, long p1) {  }
    public static String a(CacheInputStream p0) throws IOException { return null; }
    public static long b(InputStream p0) throws IOException { return 0; }
    public static List<zzl> b(CacheInputStream p0) throws IOException { return null; }
}
