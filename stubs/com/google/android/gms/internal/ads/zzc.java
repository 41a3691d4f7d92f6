// Stand-in for Google Mobile Ads internal type zzc: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public class zzc {
    public zzc_a a;
    public String b;
    public long c;
    public long d;
    public long e;
    public long f;
    public Map<String, String> g;
    public List<zzl> h;
}
