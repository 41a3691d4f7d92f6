// Stand-in for Google Mobile Ads internal type zzoj: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzoj {
    public zzoj(Object p0, String p1, List p2, Integer p3, Integer p4, Integer p5, int p6, int p7, boolean p8) {}
    public zzoj(String p0, List p1, Integer p2, Integer p3, Integer p4, int p5, int p6, boolean p7) {}
    public zzoj() {}
}
