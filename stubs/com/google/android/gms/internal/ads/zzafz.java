// Stand-in for Google Mobile Ads internal type zzafz: only the members the project uses.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzafz {
    public Object a;
    public String d;
    public Object f;
    public String h;
    public zzafz(Object p0, int p1, Map<String,String> p2) {}
    public zzafz() {}
    public zzafz(int p0, Map<String,String> p1) {}
}
