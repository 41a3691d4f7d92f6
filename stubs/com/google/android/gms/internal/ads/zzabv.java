// Stand-in for Google Mobile Ads internal type zzabv: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.content.Context;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class zzabv {
    public Context a;
    public zzabv_b b;
    public zzci c;
    public zzabv_d d;
    public Object e;
    public static zzabv_a a(Object p0) { return null; }
    public static void a(zzabv p0, zzos p1, String p2) {  }
    public void a(int p0, boolean p1) {  }
    public static List a(List p0) throws ExecutionException, InterruptedException { return null; }
}
